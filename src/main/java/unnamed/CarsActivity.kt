package unnamed

/**
 * The drive's cars map screen, whose start and stop the map trackers follow. The first commit does
 * not hold the screen itself (the app shows drive maps in its Flutter activity), so no activity is
 * one and the trackers follow only their own register and unregister.
 */
interface CarsActivity

package unnamed

/** Logs the user's online status when the online logging toggle is on (MessengerModule; no caller reads a member). */
interface OnlineStatusReporter

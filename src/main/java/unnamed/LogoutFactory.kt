package unnamed

/** Makes a profile's logout operations. */
interface LogoutFactory

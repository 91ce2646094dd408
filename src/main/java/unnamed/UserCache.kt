package unnamed

/** A profile's cache of user data. */
interface UserCache

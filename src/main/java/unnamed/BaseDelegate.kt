package unnamed

/** The common supertype of a screen's callbacks to its host. */
interface BaseDelegate

package unnamed

/**
 * A string set read from preferences (or the default handed in), possibly absent.
 */
class ValueWrapper<T>(val value: Set<T>?)

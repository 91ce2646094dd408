package unnamed

/**
 * A cached value's state with the version it was read at: ImmutableSnapshot (data), Failure
 * (final), MissingValue (not read yet).
 */
sealed class BaseValue<T>(val version: Int)

package unnamed

/**
 * Returns Nothing, so it can be used in expressions. The message may be null.
 */
internal fun fail(errorMessage: String? = null): Nothing {
    throw IllegalArgumentException(errorMessage)
}

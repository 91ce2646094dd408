/*
 * Throw IllegalArgumentException or IllegalStateException; the Nothing return type lets callers
 * use them as expressions.
 */
package unnamed

internal inline fun throwIllegalArgument(message: String): Nothing =
    throw IllegalArgumentException(message)

internal inline fun throwIllegalState(message: String): Nothing =
    throw IllegalStateException(message)

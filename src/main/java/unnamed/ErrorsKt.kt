/*
 * Helpers that throw argument or state exceptions and never return.
 */
package unnamed

fun failIllegalArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
}

fun failIllegalState(message: String): Nothing {
    throw IllegalStateException(message)
}

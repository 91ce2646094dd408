/*
 * Single-method debug logger that callers can supply as a lambda.
 */
package unnamed

fun interface Logger {
    fun debug(tag: String, message: String)
}

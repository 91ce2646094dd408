package unnamed

/**
 * Text of a throwable for a channel error: its class, message and stack trace.
 */
object ThrowableFormatter {
    fun format(throwable: Throwable?): String = throwable?.stackTraceToString() ?: "null"
}

package unnamed

/** Writes a message timestamp for logs. */
object TimestampFormatter {
    @JvmStatic
    fun format(timestamp: Long): String = timestamp.toString()
}

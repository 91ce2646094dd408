package unnamed

/** Writes a message timestamp for logs. */
object TimestampFormatter {
    @JvmStatic
    fun format(timestamp: Long): String = timestamp.toString()
}

/** The timestamp as the timeline's logs print it. */
val Long.formatted: String get() = TimestampFormatter.format(this)

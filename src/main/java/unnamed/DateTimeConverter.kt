package unnamed

/** Message times: the backend's seconds (with a fraction) to milliseconds. */
object DateTimeConverter {
    @JvmStatic
    fun toMillis(seconds: Double): Long = (seconds * 1000).toLong()

    /** A server timestamp (a message's history id, in microseconds) in milliseconds. */
    @JvmStatic
    fun convertToDateFromServerTimestamp(timestamp: Long): Long = java.util.concurrent.TimeUnit.MICROSECONDS.toMillis(timestamp)
}

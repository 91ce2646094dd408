package unnamed

/** Message times: the backend's seconds (with a fraction) to milliseconds. */
object DateTimeConverter {
    @JvmStatic
    fun toMillis(seconds: Double): Long = (seconds * 1000).toLong()
}

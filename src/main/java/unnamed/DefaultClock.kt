package unnamed

/**
 * The wall clock, in milliseconds since the epoch.
 */
class DefaultClock : TimestampProvider {
    override fun getTimestamp(): Long = System.currentTimeMillis()
}

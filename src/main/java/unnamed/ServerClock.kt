package unnamed

class ServerClock(private val clock: Clock) {
    /**
     * Last time received from the server.
     */
    private var lastServerTime: Long = 0

    /**
     * Offset between server time and [clock] time.
     */
    private var offset: Long = 0

    fun getCurrentServerTime(): Long {
        // Before any sync the offset is 0, so local clock time is returned.
        return clock.currentTimeMillis() + offset
    }

    fun syncWithServerTime(serverTime: Long) {
        lastServerTime = serverTime
        // With server time 1000 and local time 900, the offset is 100. It can be negative.
        offset = serverTime - clock.currentTimeMillis()
    }
}

package unnamed

/** The SDK's timing stats: a start time, then the named stat's duration since it. */
interface PerformanceStats {
    fun currentTime(): Long

    fun reportDuration(name: String, startTime: Long)
}

package unnamed

public interface HistogramRecorder3 {
    /**
     * Does record duration data to histogram.
     * @param histogramName to be recorded.
     * @param duration to be recorded.
     * @param forceCallType to be recorded.
     */
    public fun recordDuration(
        histogramName: String,
        duration: Long,
        forceCallType: String?,
    )

    /**
     * Discards every call, so nothing is recorded.
     */
    public object NoOpHistogramRecorder : HistogramRecorder3 {
        override fun recordDuration(histogramName: String, duration: Long, forceCallType: String?) {}
    }
}

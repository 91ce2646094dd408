package unnamed

public interface HistogramReporterDelegate {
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
    public object NoOpHistogramRecorder : HistogramReporterDelegate {
        override fun recordDuration(histogramName: String, duration: Long, forceCallType: String?) {}
    }
}

package unnamed

/**
 * A histogram's samples at one moment (written from its readers HistogramEncoder and
 * UmaLogWriter): the sum of the recorded values, how many there are, and the non-empty buckets.
 */
interface HistogramSnapshot {
    val sum: Long

    val totalCount: Long

    fun bucketIterator(): SampleIterator
}

package unnamed

/**
 * Walks a histogram's non-empty buckets (written from its implementer HistogramIterator): each
 * bucket's bounds, index and count, until isDone.
 */
interface SampleIterator {
    fun isDone(): Boolean

    fun getMin(): Int

    fun getMax(): Long

    fun getCount(): Int

    fun next()

    fun hasBucketIndex(): Boolean

    fun getBucketIndex(): Int
}

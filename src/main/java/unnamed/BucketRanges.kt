package unnamed

/**
 * A histogram's bucket boundaries (written from its callers HistogramIterator and Histogram2): [size]
 * ascending values, bucket i spanning rangeAt(i) until rangeAt(i + 1), so there is one bucket fewer
 * than boundaries.
 */
class BucketRanges(size: Int) {
    private val ranges = IntArray(size)

    fun bucketCount(): Int = ranges.size - 1

    fun rangeAt(index: Int): Int = ranges[index]

    fun set(index: Int, value: Int) {
        ranges[index] = value
    }

    /** Equal boundaries are equal ranges, so the registry keeps one instance of them. */
    override fun equals(other: Any?): Boolean = other is BucketRanges && ranges.contentEquals(other.ranges)

    override fun hashCode(): Int = ranges.contentHashCode()

    /** Throws unless the boundaries ascend strictly (the registry checks before it interns them). */
    fun validate() {
        for (i in 1 until ranges.size) {
            check(ranges[i - 1] < ranges[i]) { "Bucket ranges must ascend: ${ranges[i - 1]} then ${ranges[i]}" }
        }
    }
}

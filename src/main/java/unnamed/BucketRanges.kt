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
}

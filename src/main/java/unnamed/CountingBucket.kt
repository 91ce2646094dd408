/*
 * A one-bucket iterator that reports fixed bounds, an index and a count until next() sets the
 * count to zero, after which isExhausted() returns true.
 */
package unnamed

class CountingBucket(
    private val min: Int,
    private val max: Long,
    private var count: Int,
    private val bucketIndex: Int,
) : BucketIterator {

    /**
     * Int.MIN_VALUE marks the absence of a bucket index.
     */
    override fun hasBucket(): Boolean = bucketIndex != Int.MIN_VALUE

    override fun getBucketIndex(): Int {
        isExhausted()
        hasBucket()
        return bucketIndex
    }

    override fun getMin(): Int {
        isExhausted()
        return min
    }

    override fun getMax(): Long {
        isExhausted()
        return max
    }

    override fun isExhausted(): Boolean = count == 0

    override fun getCount(): Int {
        isExhausted()
        return count
    }

    /**
     * One call exhausts the iterator, and getCount() returns 0 from then on.
     */
    override fun next() {
        isExhausted()
        count = 0
    }
}

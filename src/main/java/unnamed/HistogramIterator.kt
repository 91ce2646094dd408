/*
 * Walks histogram buckets in index order, stopping only on buckets whose count is non-zero. The
 * constructor and next() move index to the next non-empty bucket, or to counts.length() when none
 * remain, which isDone() reports. The accessors read the current index, so they need isDone() to
 * be false.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerArray

internal class HistogramIterator(
    private val counts: AtomicIntegerArray,
    private val bucketRanges: BucketRanges
) : SampleIterator {

    private var index: Int = 0

    init {
        bucketRanges.bucketCount()
        counts.length()
        skipEmptyBuckets()
    }

    private fun skipEmptyBuckets() {
        if (isDone()) {
            return
        }
        for (i in index until counts.length()) {
            if (counts[i] != 0) {
                index = i
                return
            }
        }
        // With counts [0, 3, 0], the scan stops at 1; after next(), index 2 is empty, so index
        // becomes 3.
        index = counts.length()
    }

    override fun hasBucketIndex(): Boolean {
        isDone()
        return true
    }

    override fun getBucketIndex(): Int {
        hasBucketIndex()
        return index
    }

    override fun getMin(): Int {
        isDone()
        return bucketRanges.rangeAt(index)
    }

    override fun getMax(): Long {
        isDone()
        return bucketRanges.rangeAt(index + 1).toLong()
    }

    override fun isDone(): Boolean {
        return index >= counts.length()
    }

    override fun getCount(): Int {
        isDone()
        return counts[index]
    }

    override fun next() {
        isDone()
        ++index
        skipEmptyBuckets()
    }

}

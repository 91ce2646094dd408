/*
 * Steps through buckets with next, exposing each bucket's index, bounds and count.
 */
package unnamed

interface BucketIterator {
    fun hasBucket(): Boolean
    fun getBucketIndex(): Int
    fun getMin(): Int
    fun getMax(): Long
    fun isExhausted(): Boolean
    fun getCount(): Int
    fun next()
}

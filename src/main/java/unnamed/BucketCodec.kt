/*
 * Packs a bucket (low 16 bits) and a count (high 16 bits) into one Int, and reads each back out.
 */
package unnamed

object BucketCodec {
    fun getBucket(singleSample: Int): Int {
        return singleSample and 65535
    }

    fun getCount(singleSample: Int): Int {
        return (singleSample ushr 16) and 65535
    }

    fun pack(bucket: Int, count: Int): Int {
        return (count shl 16) or bucket
    }
}

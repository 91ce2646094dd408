/*
 * Reads and sets a stored Long version for each bucket name.
 */
package unnamed

interface BucketVersionStore {
    fun getBucketVersion(bucketName: String): Long
    fun updateBucketVersion(bucketName: String, version: Long): Long
}

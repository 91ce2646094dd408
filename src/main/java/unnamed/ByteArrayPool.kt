/*
 * Recycles byte arrays for subclasses under a lock on the instance, keeping the total pooled bytes
 * below PoolLimits.maxPoolBytes.
 */
package unnamed

open class ByteArrayPool {

    private var pooledBytes = 0
    private val pool: ArrayDeque<ByteArray> = ArrayDeque()

    protected fun release(array: ByteArray) {
        synchronized(this) {
            // An array that would bring the total to the limit or beyond is dropped. For example,
            // with a limit of 100 and 60 bytes pooled, a 40-byte array is not kept.
            if (pooledBytes + array.size < PoolLimits.maxPoolBytes) {
                pooledBytes += array.size
                pool.addLast(array)
            }
        }
    }

    protected fun acquire(size: Int) : ByteArray {
        synchronized(this) {
            // Takes the oldest pooled array whatever its size; a new array of the requested size
            // is allocated only when the pool is empty.
            return pool.removeFirstOrNull()?.also {
                pooledBytes -= it.size
            } ?: ByteArray(size)
        }
    }

}

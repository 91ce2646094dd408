package unnamed

/**
 * A pool of char buffers kept for reuse (CharBufferPool's base): [takeArray] hands back a pooled
 * buffer when there is one, else a new one of the size asked; [releaseArray] keeps a buffer for the
 * next taker while the pool holds less than [MAX_POOLED_CHARS] chars.
 */
open class CharBufferPoolBase {
    private val arrays = ArrayDeque<CharArray>()
    private var pooledChars = 0

    protected fun takeArray(size: Int): CharArray {
        val pooled = synchronized(this) {
            arrays.removeLastOrNull()?.also { pooledChars -= it.size }
        }
        return pooled ?: CharArray(size)
    }

    protected fun releaseArray(array: CharArray) {
        synchronized(this) {
            if (pooledChars + array.size > MAX_POOLED_CHARS) return
            pooledChars += array.size
            arrays.addLast(array)
        }
    }

    private companion object {
        const val MAX_POOLED_CHARS = 2 * 1024 * 1024
    }
}

/*
 * Growable long buffer that starts from a given array treated as fully filled. It appends values
 * with doubling growth and returns copies of the filled prefix, as signed or unsigned longs.
 */
package unnamed

internal class LongArrayBuilder(bufferWithData: LongArray) :
    BufferBase<ULongArray>() {
    override var size: Int
        private set
    private var buffer: LongArray = bufferWithData

    init {
        size = buffer.size
        ensureCapacity(10)
    }

    fun add(e: Long) {
        ensureCapacity()
        val insertIndex = buffer
        val currentSize = size
        size = currentSize + 1
        insertIndex[currentSize] = e
    }

    fun toArray(): LongArray {
        return buffer.copyOf(size)
    }

    override fun array(): ULongArray {
        return toArray().asULongArray()
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // New capacity is the larger of the request and twice the current length. For example,
            // a request for 13 with 12 slots gives 24.
            buffer =
                buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }
}

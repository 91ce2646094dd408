package unnamed

internal class LongArrayBuilder(bufferWithData: LongArray) :
    BufferBase<Any>() {
    override var size: Int
        private set
    private var buffer: LongArray = bufferWithData

    init {
        size = buffer.storageSize()
        // Reserves room for at least ten elements, so the first adds do not regrow the storage.
        ensureCapacity(10)
    }

    fun add(e: Long) {
        ensureCapacity()
        val insertIndex = buffer
        val currentSize = size
        size = currentSize + 1
        insertIndex.setElement(currentSize, e)
    }

    fun toArray(): LongArray {
        // Trims the result to size; later adds do not change the returned copy.
        return buffer.copyOf(size).requireStorage()
    }

    override fun build(): Any {
        return toArray().wrap()
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.storageSize() < requiredCapacity) {
            // Grows to at least double the current storage, keeping repeated adds amortized
            // constant time.
            buffer =
                buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.storageSize() * 2)).requireStorage()
        }
    }
}

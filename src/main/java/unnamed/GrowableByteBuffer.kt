/*
 * Holds unsigned bytes in a backing array that grows as bytes are appended, while size counts only
 * the written bytes.
 */
package unnamed

/**
 * Buffer of [UByte]s that grows on [append].
 */
@OptIn(ExperimentalUnsignedTypes::class)
internal class GrowableByteBuffer constructor(bufferWithData: UByteArray) : BufferBase<UByteArray>() {
    private var buffer = bufferWithData

    override var size: Int = bufferWithData.size
        private set

    init {
        // Guarantees room for at least 10 bytes, even when the initial array is smaller.
        ensureCapacity(10)
    }

    override fun array(): UByteArray = this.toByteArray()

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Grows to the larger of the request and double the size; e.g. 10 slots needing 11
            // become 20.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    fun append(c: UByte): Unit = ensureCapacity().run { buffer[size++] = c }

    /**
     * Copies only the written bytes, so spare capacity never leaks out.
     */
    fun toByteArray(): UByteArray = buffer.copyOf(size)
}

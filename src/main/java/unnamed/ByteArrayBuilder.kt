/*
 * Keeps bytes in an array that starts as the given data, with size counting those bytes; append
 * writes at size, and array() returns a copy cut to size.
 */
package unnamed

internal class ByteArrayBuilder(bufferWithData: ByteArray) : BufferBase<ByteArray>() {

    private var buffer = bufferWithData
    override var size: Int = buffer.size
        private set

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(capacity: Int) {
        if (buffer.size < capacity) {
            // Grows to at least double the length: a 4-byte buffer asked for 10 becomes max(10, 8)
            // = 10 bytes.
            val newSize = maxOf(capacity, buffer.size * 2)
            buffer = buffer.copyOf(newSize)
        }
    }

    fun append(byte: Byte) {
        ensureCapacity()
        buffer[size++] = byte
    }

    override fun array(): ByteArray {
        return buffer.copyOf(size)
    }
}

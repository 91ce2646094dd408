/*
 * Accumulates shorts in a growable buffer seeded with the given data; size counts the elements
 * written, and array() returns a trimmed copy.
 */
package unnamed

internal class SignedShortArrayBuilder(bufferWithData: ShortArray)
    : BufferBase<ShortArray>(){

    private var buffer = bufferWithData
    override var size: Int = bufferWithData.size
        private set

    override fun ensureCapacity(requiredCapacity: Int) {
        val currentBuffer = buffer
        if (currentBuffer.size < requiredCapacity) {
            // Growth doubles the buffer unless more is required. For example, a 10-slot buffer
            // asked for 11 grows to max(11, 20) = 20.
            buffer = currentBuffer.copyOf(MathUtils.max(requiredCapacity, currentBuffer.size * 2))
        }
    }

    init {
        // Runs after buffer and size are set, so even empty input starts with at least 10 slots.
        ensureCapacity(10)
    }

    fun append(c: Short) {
        ensureCapacity()
        buffer[size] = c
        size = size + 1
    }

    /**
     * Only the first size elements are copied; spare capacity is dropped.
     */
    override fun array(): ShortArray = buffer.copyOf(size)
}

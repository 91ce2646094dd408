/*
 * Growable int buffer that starts from existing data, appends one value at a time and returns a
 * copy trimmed to the used size.
 */
package unnamed

internal class IntArrayBuilder(bufferWithData: IntArray) : BufferBase<IntArray>() {

    private var buffer: IntArray = bufferWithData
    override var size: Int = bufferWithData.size
        private set

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {

        if (buffer.size < requiredCapacity) {
            // Grows to at least twice the current length, so a 10-slot buffer that needs 11 grows
            // to 20.
            buffer = buffer.copyOf(maxOf(requiredCapacity, buffer.size * 2))
        }
    }

    fun append(value: Int) {

        ensureCapacity()

        buffer[size++] = value
    }

    override fun array(): IntArray {
        return buffer.copyOf(size)
    }
}

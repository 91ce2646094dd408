/*
 * Collects floats in a growable array: the constructor takes the given array as already full,
 * append writes at size after making room, and array returns a copy trimmed to size. Growth copies
 * into a larger array sized by MathUtils.atLeast from the required capacity and double the current
 * length.
 */
package unnamed

internal class FloatArrayBuilder : BufferBase<FloatArray> {
    private var buffer: FloatArray
    override var size: Int
        private set

    constructor(bufferWithData: FloatArray) {
        this.buffer = bufferWithData
        this.size = bufferWithData.size

        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            val newSize = MathUtils.atLeast(requiredCapacity, buffer.size * 2)
            val newBuffer = buffer.copyOf(newSize)
            buffer = newBuffer
        }
    }

    public fun append(value: Float) {
        ensureCapacity()
        buffer[size++] = value
    }

    override fun array(): FloatArray {
        return buffer.copyOf(size)
    }
}

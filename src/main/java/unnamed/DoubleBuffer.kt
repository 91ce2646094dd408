/*
 * Holds a growable array of doubles. It starts from the given array with its full length counted
 * as data, appends at the end, and array() returns a copy cut to the current size.
 */
package unnamed

internal class DoubleBuffer(bufferWithData: DoubleArray) : BufferBase<DoubleArray?>() {
    private var buffer: DoubleArray
    override var size: Int
        private set

    init {
        this.buffer = bufferWithData
        this.size = bufferWithData.size
        // A starting array shorter than 10 is replaced by a copy of length MathUtils.atLeast(10,
        // twice its length).
        this.ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (this.buffer.size < requiredCapacity) {
            val newArray: DoubleArray =
                this.buffer.copyOf(MathUtils.atLeast(requiredCapacity, this.buffer.size * 2))
            this.buffer = newArray
        }
    }

    fun append(value: Double) {
        this.ensureCapacity()
        this.buffer[size] = value
        this.size++
    }

    override fun array(): DoubleArray? {
        // Returns a copy, so later appends do not change arrays already handed out.
        return this.buffer.copyOf(size)
    }
}

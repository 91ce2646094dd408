/*
 * Long buffer that starts full with the given array and grows to the larger of the required size
 * and double its length; array returns a copy trimmed to the written size.
 */
package unnamed

import java.util.Arrays

internal class GrowableLongBuffer(bufferWithData: LongArray) : BufferBase<LongArray>() {
    private var data: LongArray = bufferWithData

    override var size: Int = bufferWithData.size
        private set

    init {
        // For example, a 3-element array is copied into 10 slots, while a 12-element array is kept
        // as is.
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (data.size < requiredCapacity) {
            val current = data
            val grown = Arrays.copyOf(current, requiredCapacity.coerceAtLeast(current.size * 2))
            this.data = grown
        }
    }

    fun append(c: Long) {
        ensureCapacity()
        data[size++] = c
    }

    override fun array(): LongArray = Arrays.copyOf(data, size)
}

/*
 * Growable unsigned-short buffer whose size starts at the given array's length, so appends go
 * after the existing contents. Growth takes the larger of double the size and the required
 * capacity: a 4-element array grows to 10 on init.
 */
package unnamed

internal class ShortArrayBuilder(
    private var buffer: UShortArray
) : BufferBase<UShortArray>() {
    public override var size: Int = buffer.size
        private set

    public override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            val newSize = maxOf(requiredCapacity, buffer.size * 2)
            buffer = buffer.copyOf(newSize)
        }
    }

    public fun append(c: UShort) {
        ensureCapacity()
        buffer[size++] = c
    }

    public fun toShortArray(): UShortArray {
        return buffer.copyOf(size)
    }

    init {
        ensureCapacity(10)
    }

    public override fun array(): UShortArray {
        return toShortArray();
    }
}

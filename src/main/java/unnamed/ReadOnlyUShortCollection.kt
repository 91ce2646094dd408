/*
 * Presents a ShortArray as a read-only Collection of UShort values, reading each 16-bit pattern as
 * unsigned. The instance methods delegate to companion helpers that take the array explicitly.
 * from wraps the given array without copying it, so later writes through setElement or the
 * caller's reference show up in the collection.
 */
package unnamed

import java.util.NoSuchElementException

class ReadOnlyUShortCollection private constructor(
    val storage: ShortArray
) : Collection<UShort> {
    override val size: Int
        get() = getSizeOf(storage)

    override fun isEmpty(): Boolean {
        return isEmptyStorage(storage)
    }

    override fun contains(element: UShort): Boolean {
        // toShort keeps the bits, so 65535u is looked up as -1, matching how getElement and the
        // iterator convert back.
        return containsElement(storage, element.toShort())
    }

    override fun iterator(): Iterator<UShort> {
        return iteratorOf(storage)
    }

    override fun containsAll(elements: Collection<UShort>): Boolean {
        return containsAllOf(storage, elements)
    }

    override fun hashCode(): Int {
        return hashCodeImpl(storage)
    }

    override fun equals(other: Any?): Boolean {
        return equalsImpl(storage, other)
    }

    override fun toString(): String {
        return toStringImpl(storage)
    }

    /**
     * Takes the raw signed Short and skips the UShort conversion done by contains.
     */
    fun containsUShort(s: Short): Boolean {
        return containsElement(storage, s)
    }

    companion object {
        fun from(ss: ShortArray) = ReadOnlyUShortCollection(ss)

        /**
         * Returns a zero-filled array of the given length, to be filled with setElement before
         * passing it to from.
         */
        fun sizedStorage(size: Int) = checkStorage(ShortArray(size))

        fun checkStorage(storage: ShortArray): ShortArray {
            return storage
        }

        fun setElement(ss: ShortArray, index: Int, value: Short) {
            ss[index] = value
        }

        fun iteratorOf(ss: ShortArray): Iterator<UShort> {
            return UShortArrayIterator(ss)
        }

        fun getSizeOf(ss: ShortArray): Int {
            return ss.size
        }

        fun isEmptyStorage(ss: ShortArray): Boolean {
            return ss.isEmpty()
        }

        fun containsElement(ss: ShortArray, element: Short): Boolean {
            return ss.contains(element)
        }

        fun containsAllOf(ss: ShortArray, elements: Collection<UShort>): Boolean {
            return elements.all { it is UShort && ss.contains(it.toShort()) }
        }

        fun hashCodeImpl(ss: ShortArray): Int {
            return ss.contentHashCode()
        }

        fun equalsImpl(ss: ShortArray, o: Any?): Boolean {
            // Only another ReadOnlyUShortCollection with the same elements in the same order is
            // equal; other Collection<UShort> implementations are not.
            return o is ReadOnlyUShortCollection && ss.contentEquals(o.storage)
        }

        fun toStringImpl(ss: ShortArray): String {
            return "UShortArray(storage=${ss.contentToString()})"
        }

        fun getElement(ss: ShortArray, index: Int) = ss[index].toUShort()
    }

    private class UShortArrayIterator(
        private val array: ShortArray
    ) : Iterator<UShort> {
        private var index: Int = 0

        fun nextUShort(): UShort {
            // The exception message holds the out-of-range index that was requested.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return array[index++].toUShort()
        }

        override fun hasNext(): Boolean {
            return index < array.size
        }

        override fun next() = nextUShort()
    }
}

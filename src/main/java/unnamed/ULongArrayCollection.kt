/*
 * Presents a LongArray as a fixed-size Collection<ULong>, as a value class that wraps only the
 * array. Each ULong is kept as the Long with the same bits: set stores value.toLong(), and get and
 * the iterator turn it back with toULong(), so ULong.MAX_VALUE is held as -1L. The public Int
 * constructor allocates a zero-filled array of that size, and nothing adds or removes elements
 * afterwards. Membership tests compare these Long bit patterns directly.
 */
package unnamed

import java.util.NoSuchElementException

@OptIn(ExperimentalUnsignedTypes::class)
@JvmInline
internal value class ULongArrayCollection private constructor(
    val storage: LongArray
) : Collection<ULong> {

    /**
     * A negative size fails with NegativeArraySizeException from LongArray.
     */
    constructor(size: Int) : this(allocate(size))

    /**
     * Out-of-range indexes throw ArrayIndexOutOfBoundsException from the underlying array.
     */
    operator fun get(index: Int): ULong =
        getElement(storage, index)

    operator fun set(index: Int, value: ULong) {
        setElement(storage, index, value.toLong())
    }

    override val size: Int
        get() = storageSize(storage)

    override fun contains(element: ULong): Boolean =
        containsValue(element.toLong())

    override fun containsAll(elements: Collection<ULong>): Boolean =
        storageContainsAll(storage, elements)

    internal fun containsValue(element: Long): Boolean =
        storageContains(storage, element)

    override fun isEmpty(): Boolean =
        storageIsEmpty(storage)

    override fun iterator(): Iterator<ULong> =
        storageIterator(storage)

    override fun toString(): String =
        storageToString(storage)

    private companion object {

        @JvmStatic
        fun allocate(size: Int): LongArray =
            requireStorage(LongArray(size))

        @JvmStatic
        fun requireStorage(storage: LongArray): LongArray =
            storage

        @JvmStatic
        fun storageContains(
            storage: LongArray,
            element: Long
        ): Boolean = element in storage

        @JvmStatic
        fun storageContainsAll(
            storage: LongArray,
            elements: Collection<ULong>
        ): Boolean {
            // Iterating as Collection<*> lets the is-check turn any non-ULong element into false
            // rather than a ClassCastException; an empty collection yields true, and each element
            // costs a linear scan of storage.
            for (element in elements as Collection<*>) {
                if (element !is ULong || element.toLong() !in storage) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun getElement(
            storage: LongArray,
            index: Int
        ): ULong =
            storage[index].toULong()

        @JvmStatic
        fun storageSize(
            storage: LongArray
        ): Int =
            storage.size

        @JvmStatic
        fun storageIsEmpty(
            storage: LongArray
        ): Boolean =
            storage.isEmpty()

        @JvmStatic
        fun storageIterator(
            storage: LongArray
        ): Iterator<ULong> =
            ULongArrayIterator(array = storage)

        @JvmStatic
        fun setElement(
            storage: LongArray,
            index: Int,
            value: Long
        ) {
            storage[index] = value
        }

        @JvmStatic
        fun storageToString(
            storage: LongArray
        ): String =
            "ULongArray(storage=${storage.contentToString()})"

    }

    private class ULongArrayIterator(
        private val array: LongArray
    ) : Iterator<ULong> {

        private var index: Int = 0

        /**
         * The iterator reads the shared array directly, so values set during iteration are seen.
         */
        override fun hasNext(): Boolean =
            index < array.size

        override fun next(): ULong =
            if (index < array.size) {
                array[index++].toULong()
            } else {
                // Calling next() past the end throws, with the array size as its message.
                throw NoSuchElementException(index.toString())
            }
    }

}

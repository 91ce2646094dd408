package unnamed

import androidx.collection.ObjectList

/**
 * A growable [ObjectList] that supports adding and removing elements.
 *
 * The backing array grows by a factor of 1.5, or to the requested capacity if that is larger.
 * Freed slots of the backing array are set to `null` so removed elements are not retained.
 *
 * @param E The type of elements contained in this list.
 */
class GrowableObjectList<E>(initialCapacity: Int = 16) : ObjectList<E> (initialCapacity) {
    /**
     * Appends the specified [element] to the end of the collection, growing the backing array if needed.
     *
     * @param element The element to add.
     * @return The add operation was successful.
     */
    fun addElement(element: E): Boolean {
        // Grows before writing, so content[_size] is always in bounds.
        ensureCapacity(_size + 1)

        content[_size] = element
        _size += 1

        return true
    }

    /**
     * Removes all elements from the collection.
     *
     * All used slots of the backing array are explicitly set to `null`
     * to avoid memory leaks; the array itself is kept for new data.
     */
    fun clearAll() {
        // Clears only the used range; the array length, and so the capacity, stays unchanged.
        content.fill(null, 0, _size)
        _size = 0
    }

    /**
     * Ensures that the underlying array can hold at least [capacity] elements.
     *
     * If the current capacity, determined by the array size, is smaller than [capacity], a new, larger array is allocated,
     * growing the existing capacity by a factor (3/2) or to [capacity] if that is larger, and the existing elements are
     * copied to this new array.
     *
     * @param capacity The minimum required capacity after this call returns.
     */
    fun ensureCapacity(capacity: Int) {
        val oldCapacity = content.size
        if (oldCapacity < capacity) {
            // Example: capacity 16 needing 17 grows to 24, and needing 40 grows straight to 40. At
            // capacity 0 or 1, 3/2 gives the same size, so coerceAtLeast is what forces growth.
            val newCapacity = (oldCapacity * 3 / 2).coerceAtLeast(capacity)
            content = content.copyOf(newCapacity)
        }
    }



    /**
     * Removes the first occurrence of the specified [element] from the collection, if present.
     *
     * @param element The element to remove.
     * @return `true` if the element was successfully removed, `false` otherwise (e.g., it was not present in the collection).
     */
    fun removeElement(element: E): Boolean {
        // Only the first occurrence is removed; later duplicates stay.
        val index = indexOf(element)

        return if (index >= 0) {
            removeAt(index)
            true
        } else {
            false
        }
    }

    /**
     * Removes the element at the specified [index] from the collection.
     *
     * The following elements are shifted one position to the left.
     *
     * @param index The integer index of the element to remove.
     * @return The element that was removed.
     * @throws IndexOutOfBoundsException if the [index] is out of range (i.e., less than 0 or greater than or equal to [size]).
     */
    fun removeAt(index: Int): E {
        if (index < 0 || index >= _size) {
            throw IndexOutOfBoundsException("Index $index must be in 0..${_size - 1}")
        }

        val element = content[index]

        // Removing the last element needs no shift.
        if (index != _size - 1) {
            System.arraycopy(content, index + 1, content, index, _size - index - 1)
        }

        _size -= 1
        // After the shift, the old last slot still holds a reference. Nulling it keeps the removed
        // or moved element from being retained.
        content[_size] = null

        @Suppress("UNCHECKED_CAST")
        return element as E
    }
}

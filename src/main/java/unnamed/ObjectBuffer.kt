package unnamed

/**
 * A growable list over an array (IntervalSet's intervals): the first size() slots of the array
 * hold the elements in the order they were added.
 */
internal class ObjectBuffer<T>(private var content: Array<T?>, private var size: Int) {
    fun size(): Int = size

    /** The backing array itself; the slots from size() on are empty. */
    fun array(): Array<T?> = content

    fun isEmpty(): Boolean = size == 0

    @Suppress("UNCHECKED_CAST")
    fun first(): T {
        if (size == 0) throw NoSuchElementException("ObjectBuffer is empty")
        return content[0] as T
    }

    fun add(element: T) {
        if (size == content.size) content = content.copyOf(maxOf(size * 2, 1))
        content[size++] = element
    }

    /** Removes the first element equal to [element]; the later ones move down a slot. */
    fun remove(element: T): Boolean {
        val index = (0 until size).firstOrNull { content[it] == element } ?: return false
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return true
    }
}

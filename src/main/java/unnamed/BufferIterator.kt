/*
 * Iterates a backing array in both directions, moving the cursor index inherited from
 * AbstractPersistentListIterator.
 */
package unnamed

internal class BufferIterator<T>(private val array: Array<T>, index: Int, size: Int) :
    AbstractPersistentListIterator<T>(index, size) {
    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        // Stepping back before reading means next() followed by previous() returns the same
        // element.
        index = index - 1
        return array[index]
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        val index: Int = this.index
        this.index = index + 1
        return array[index]
    }
}

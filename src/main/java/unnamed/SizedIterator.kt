/*
 * Iterates and removes by index, with subclasses supplying element access and removal.
 */
package unnamed

import java.util.NoSuchElementException

abstract class SizedIterator<T>(startingSize: Int) : MutableIterator<T> {
    private var position = 0
    private var size = startingSize
    private var canRemove = false

    override fun hasNext() = position < size

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        val item = getItemAt(position)
        position++
        canRemove = true
        return item
    }

    override fun remove() {
        if (!canRemove) {
            Preconditions.throwIllegalState("Call next() before removing an element.")
        }
        // Steps back to the returned item; after next() returned index 2, the following next()
        // reads index 2 again.
        position--
        removeAt(position)
        // Shrinking size keeps hasNext within the reduced count.
        size--
        canRemove = false
    }

    protected abstract fun getItemAt(index: Int): T
    protected abstract fun removeAt(index: Int)
}

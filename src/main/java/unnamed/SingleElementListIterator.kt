/*
 * Iterates one element. Next and previous run the base class's bound checks, step the index by one
 * and return that same element.
 */
package unnamed

class SingleElementListIterator<E>(
    private val element: E,
    index: Int
) : AbstractPersistentListIterator<E>(index, 1) {

    override fun next(): E {
        checkHasNext()
        setIndex(getIndex() + 1)
        return element
    }

    override fun previous(): E {
        checkHasPrevious()
        setIndex(getIndex() - 1)
        return element
    }
}

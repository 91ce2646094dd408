/*
 * Lets a SourceSequence be iterated, handing out a fresh ArrayIterator on each call.
 */
package unnamed

class ArrayIterable<T>(private val array: SourceSequence<T>) :
    Iterable<T> {
    override fun iterator(): Iterator<T> {
        return ArrayIterator(array)
    }
}

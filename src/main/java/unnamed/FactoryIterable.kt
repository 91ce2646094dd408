/*
 * Each iterator() call gets a fresh iterator from the factory and wraps it to yield indexed
 * values.
 */
package unnamed

class FactoryIterable<T>(
    private val iteratorFactory: () -> Iterator<T>
) : Iterable<IndexedValue<T>> {

    override fun iterator(): Iterator<IndexedValue<T>> {
        val iterator = iteratorFactory.invoke()
        return IndexedIterator(iterator)
    }
}

package unnamed

/** Pairs each element of [iterator] with its index, counting from 0. */
internal class IndexedIterator<T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): IndexedValue<T> = IndexedValue(index++, iterator.next())
}

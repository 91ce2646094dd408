/*
 * Flattens lazily: a source element is mapped only when the previous inner iterator is spent.
 */
package unnamed

/** Maps each element of [sequence] with [transformer] and yields every element of the [iterator] it gives. */
internal class FlatMapSequence<T, R, E>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R,
    private val iterator: (R) -> Iterator<E>
) : Sequence<E> {
    override fun iterator(): Iterator<E> = object : Iterator<E> {
        val source = sequence.iterator()
        var itemIterator: Iterator<E>? = null

        // Throws NoSuchElementException once the source and the last inner iterator are both
        // exhausted.
        override fun next(): E {
            if (!ensureItemIterator()) throw NoSuchElementException()
            return itemIterator!!.next()
        }

        override fun hasNext(): Boolean = ensureItemIterator()

        // Loops past empty inner iterators: for inner sizes [0, 2] the first call maps both source
        // elements and stops on the second. Clearing itemIterator at the end makes later calls
        // check the source again and return false.
        private fun ensureItemIterator(): Boolean {
            var current = itemIterator
            while (current == null || !current.hasNext()) {
                if (!source.hasNext()) {
                    itemIterator = null
                    return false
                }
                current = iterator(transformer(source.next()))
                itemIterator = current
            }
            return true
        }
    }
}

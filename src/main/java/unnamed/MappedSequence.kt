package unnamed

/**
 * A sequence that returns the values from the underlying [sequence] transformed by the given [transformer] function.
 */

public class MappedSequence<out T, out R> constructor(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {

    /**
     * Each call starts a fresh iteration of the source. transformer runs lazily, once per next.
     */
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }

    /**
     * Builds the flatten step on the source sequence and transformer, so items do not pass through
     * this mapping layer first.
     */
    internal fun <E> flatten(iterator: (R) -> Iterator<E>): Sequence<E> {
        return FlatMapSequence(sequence, transformer, iterator)
    }
}

/*
 * A lazy Sequence that maps each element together with its zero-based position; every iterator()
 * call starts a new source iterator with a counter at 0.
 */
package unnamed

class IndexedTransformSequence<T, R>(
    private val sequence: Sequence<T>,
    private val transformer: (index: Int, T) -> R
) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        private val iterator = sequence.iterator()
        private var index = 0

        override fun hasNext(): Boolean = iterator.hasNext()

        override fun next(): R {
            // After Int.MAX_VALUE elements, index++ wraps to a negative value, and the check on
            // the next line turns that into an exception.
            val current = index++
            if (current < 0) throw ArithmeticException("Index overflow")
            return transformer(current, iterator.next())
        }
    }
}

/*
 * Walks an IndexedSource from index 0 as a LongIterator.
 */
package unnamed

internal val sentinel: Any = Any()

fun <T : Any?> IndexedSource<T>.asIterator(): LongIterator {
    return object : LongIterator() {
        private var index = 0
        override fun nextLong(): Long {
            return get(index++)
        }

        /**
         * size() is read on each call rather than cached.
         */
        override fun hasNext(): Boolean {
            return index < size()
        }
    }
}

/*
 * Exposes the lines of a BufferedReader as a lazy Sequence. hasNext reads at most one line ahead,
 * and next hands it over. Every iterator() call uses the same reader, so a second pass continues
 * where the first one stopped.
 */
package unnamed

import java.io.BufferedReader
import java.util.NoSuchElementException

internal class ReaderLineIterable(
    private val reader: BufferedReader
) : Sequence<String> {
    override fun iterator(): Iterator<String> {
        class LineIterator : Iterator<String> {
            private var nextLine: String? = null
            /**
             * Once readLine has returned null, this stops any further reads from the reader.
             */
            private var endReached = false

            override fun next(): String {
                if (!hasNext()) throw NoSuchElementException()
                val result = nextLine
                // Clearing the buffered line makes the next hasNext read a new line instead of
                // returning this one again.
                nextLine = null
                return result!!
            }

            override fun hasNext(): Boolean {
                if (nextLine == null && !endReached) {
                    nextLine = reader.readLine()
                    if (nextLine == null) {
                        endReached = true
                    }
                }
                return nextLine != null
            }
        }

        return LineIterator()
    }
}

/*
 * Iterates a SourceSequence from index zero, checking count() again before each element is read.
 */
package unnamed

internal class ArrayIterator <T> (
        private val array: SourceSequence<T>
) : Iterator<T> {
    private var position: Int = 0
    override fun hasNext(): Boolean {
        return array.count() > position
    }

    override fun next(): T {
        return array[position++]
    }

}

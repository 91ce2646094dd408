/*
 * A sized sequence whose entries are read as long ids by index.
 */
package unnamed

interface IndexedSource<T> {
    operator fun get(index: Int): Long

    fun size(): Int
}

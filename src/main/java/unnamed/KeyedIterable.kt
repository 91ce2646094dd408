/*
 * An iterable collection that also maps each element to a key.
 */
package unnamed

interface KeyedIterable<T, K> {

    fun keyOf(element: T): K

    operator fun iterator(): Iterator<T>
}

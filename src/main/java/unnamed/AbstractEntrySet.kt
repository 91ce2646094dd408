/*
 * Entry set base whose contains and remove are final and delegate to the abstract matchesEntry and
 * removeEntry, so subclasses define membership and removal only through those two methods.
 */
package unnamed

abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : CountedSet<E>() {
    final override operator fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    abstract fun matchesEntry(entry: Map.Entry<K, V>): Boolean

    fun containsEntry(entry: E): Boolean {
        return matchesEntry(entry)
    }

    abstract fun removeEntry(entry: Map.Entry<*, *>): Boolean

    final override fun remove(entry: E): Boolean {
        return removeEntry(entry)
    }
}

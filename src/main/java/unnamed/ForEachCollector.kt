package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** A set of listeners called in turn; one added or removed while they are called is safe. */
class ForEachCollector<T> : Iterable<T> {
    private val items = CopyOnWriteArrayList<T>()

    fun add(item: T): Boolean = items.addIfAbsent(item)

    fun remove(item: T): Boolean = items.remove(item)

    override fun iterator(): Iterator<T> = items.iterator()
}

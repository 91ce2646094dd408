package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** Listeners to call in turn; adding or removing one while they are being called is safe. */
class CallbackList<T> : Iterable<T> {
    private val items = CopyOnWriteArrayList<T>()

    fun add(item: T): Boolean = items.addIfAbsent(item)

    fun addListener(item: T): Boolean = add(item)

    fun remove(item: T): Boolean = items.remove(item)

    fun removeListener(item: T): Boolean = remove(item)

    fun clear() = items.clear()

    fun isEmpty(): Boolean = items.isEmpty()

    val size: Int get() = items.size

    override fun iterator(): Iterator<T> = items.iterator()

    /** A reusable pass over the listeners: reset() starts a new pass over the current ones. */
    fun cursor(): Cursor = Cursor()

    inner class Cursor : Iterator<T> {
        private var pass: Iterator<T> = items.iterator()

        fun reset() {
            pass = items.iterator()
        }

        override fun hasNext(): Boolean = pass.hasNext()

        override fun next(): T = pass.next()
    }
}

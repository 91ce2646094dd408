package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Lock-free queue built from a chain of segments; operations move on to the
 * next segment whenever the current one asks for it.
 */
public open class LockFreeQueue<E : Any>(singleConsumer: Boolean) {
    /**
     * Current segment, typed Any for the field updater. It is only replaced through _cur_updater
     * compareAndSet.
     */
    @Volatile
    private var `_cur$volatile`: Any = LockFreeQueueSegment<E>(8, singleConsumer)

    private companion object {
        val _cur_updater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur\$volatile")
    }

    /**
     * Adds [element] to the end of this queue and returns `true`,
     * or returns `false` if the segment rejects it.
     */
    @Suppress("UNCHECKED_CAST")
    public fun addLast(element: E): Boolean {
        while (true) {
            val cur = `_cur$volatile` as LockFreeQueueSegment<E>
            // 0 - added, 1 - retry in the next segment, 2 - rejected
            when (cur.addLast(element)) {
                0 -> return true
                // The CAS may fail if another thread already moved on. The loop rereads the field
                // either way.
                1 -> _cur_updater.compareAndSet(this, cur, cur.next())
                2 -> return false
            }
        }
    }

    public fun close() {
        while (true) {
            val cur = `_cur$volatile` as LockFreeQueueSegment<*>
            if (cur.close()) return
            // Keeps moving to the next segment until one accepts the close.
            _cur_updater.compareAndSet(this, cur, cur.next())
        }
    }

    public fun getSize(): Int {
        // Counts only the current segment.
        return (_cur_updater[this] as LockFreeQueueSegment<*>).size()
    }

    /**
     * Retrieves first element from this queue.
     *
     * Returns `null` if the queue is empty. It never suspends.
     */
    @Suppress("UNCHECKED_CAST")
    public fun poll(): E? {
        while (true) {
            val cur = `_cur$volatile` as LockFreeQueueSegment<E>
            val result = cur.removeFirstOrPlaceholder()
            // CLOSED means this segment is done, so the loop retries on the next one. Null is
            // returned as empty.
            if (result !== LockFreeQueueSegment.CLOSED) return result as E?
            _cur_updater.compareAndSet(this, cur, cur.next())
        }
    }
}

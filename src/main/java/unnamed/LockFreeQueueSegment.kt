package unnamed

/**
 * One segment of a [LockFreeQueue]: a bounded FIFO of [capacity] elements.
 *
 * [addLast] answers 0 when the element was added, 1 when the segment is full or already
 * replaced (the queue moves to [next] and retries there), 2 when the queue is closed.
 * Once [next] has been taken, this segment refuses every operation: its elements went to
 * the next segment, [removeFirstOrPlaceholder] answers [CLOSED] and [close] answers false,
 * so the queue retries on the next segment.
 */
internal class LockFreeQueueSegment<E : Any>(
    private val capacity: Int,
    private val singleConsumer: Boolean
) {
    private val elements = ArrayDeque<E>(capacity)
    private var closed = false
    private var successor: LockFreeQueueSegment<E>? = null

    @Synchronized
    fun addLast(element: E): Int {
        if (successor != null) return 1
        if (closed) return 2
        if (elements.size >= capacity) return 1
        elements.addLast(element)
        return 0
    }

    /** The segment that takes this one's place, made once, with this one's elements and twice its room. */
    @Synchronized
    fun next(): LockFreeQueueSegment<E> {
        successor?.let { return it }
        val next = LockFreeQueueSegment<E>(capacity * 2, singleConsumer)
        next.elements.addAll(elements)
        next.closed = closed
        elements.clear()
        successor = next
        return next
    }

    @Synchronized
    fun close(): Boolean {
        if (successor != null) return false
        closed = true
        return true
    }

    @Synchronized
    fun size(): Int = elements.size

    /** The first element, null when the segment is empty, or [CLOSED] once it was replaced. */
    @Synchronized
    fun removeFirstOrPlaceholder(): Any? {
        if (successor != null) return CLOSED
        return elements.removeFirstOrNull()
    }

    companion object {
        @JvmField
        val CLOSED = Symbol("CLOSED")
    }
}

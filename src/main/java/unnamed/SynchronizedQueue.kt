package unnamed

/**
 * All access goes through the shared monitor, so other code can lock the same object.
 */
internal class SynchronizedQueue<T>(private val monitor: Any) {

	private val queue = ArrayDeque<BufferItems>()

	fun clear() {
		synchronized(monitor) {
			queue.clear()
		}
	}

	fun enqueue(value: BufferItems) {
		synchronized(monitor) {
			queue.addLast(value)
		}
	}

	fun dequeue(): BufferItems? = synchronized(monitor) {
		// Takes the head off; every branch returns it unchanged, and the result is null only when
		// the queue is empty.
		when (val head = queue.removeFirstOrNull()) {
			is BufferItems.Failure -> head
			is BufferItems.Success -> head
			BufferItems.Empty -> head
			null -> null
		}
	}

	fun size(): Int = synchronized(monitor) { queue.size }

}

package unnamed

/**
 * Keeps the last [capacity] values pushed and hands them, then each later one, to every
 * downstream subscribed through [observe] ([ValueHolder] keeps its current value here). Items go
 * out as they are pushed, so none wait in a buffer for the strategy to bound.
 */
internal class ValueBuffer<T>(private val capacity: Int) {

    private val values = ArrayDeque<T>()
    private val downstreams = mutableListOf<DownStream<T>>()

    fun push(value: T) {
        val targets = synchronized(this) {
            values.addLast(value)
            if (values.size > capacity) values.removeFirst()
            downstreams.toList()
        }
        targets.forEach { it.onNext(value) }
    }

    fun observe(backpressureStrategy: BackpressureStrategy): Subscribable<T> = object : Subscribable<T>() {
        override fun subscribe(downstream: DownStream<T>) {
            synchronized(this@ValueBuffer) {
                downstreams.add(downstream)
                val replay = values.toList()
                replay.forEach(downstream::onNext)
            }
        }
    }
}

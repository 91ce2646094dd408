package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** A value that changes over time: an observer gets the current value at once, then each new one. */
class DataStream<T>(initial: T) {
    @Volatile
    var value: T = initial
        private set

    private val observers = CopyOnWriteArrayList<(T) -> Unit>()

    fun observe(observer: (T) -> Unit) {
        observers.add(observer)
        observer(value)
    }

    fun emit(next: T) {
        value = next
        observers.forEach { it(next) }
    }
}

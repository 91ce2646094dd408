package unnamed

/** Observers in the order added; iteration runs over a copy, so an observer may leave while notified. */
class ObserverList<T> : Iterable<T> {
    private val observers = ArrayList<T>()

    fun addObserver(observer: T) {
        if (observer !in observers) observers.add(observer)
    }

    fun removeObserver(observer: T) {
        observers.remove(observer)
    }

    fun isEmpty(): Boolean = observers.isEmpty()

    fun size(): Int = observers.size

    override fun iterator(): Iterator<T> = observers.toList().iterator()
}

/*
 * Publishes a value through a one-slot buffer that is seeded with the initial value.
 */
package unnamed

/**
 * Holds a value and pushes it to observers whenever it changes.
 */
internal class ValueHolder<T>(initialValue: T) : SharedValue<T> {

    @Volatile
    private var value: T = initialValue

    private val lock = Any()

    private val buffer = ValueBuffer<T>(1).also { it.push(value) }

    private fun updateValue(newValue: T) {
        synchronized(lock) {
            // The comparison and the write run under one lock, so equal values are never pushed
            // and two writers cannot interleave.
            if (newValue != value) {
                value = newValue
                buffer.push(newValue)
            }
        }
    }

    override fun observe(backpressureStrategy: BackpressureStrategy): Subscribable<T> {
        return buffer.observe(backpressureStrategy)
    }

    fun setValue(value: T) {
        updateValue(value)
    }
}

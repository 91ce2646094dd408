/*
 * Wraps a SharedValue and forwards each observe call, with the same backpressure strategy, to the
 * wrapped value.
 */
package unnamed

class DelegatingStateSubject<T> constructor(private val stateSubject: SharedValue<T>) : SharedValue<T> {
    override fun observe(backpressureStrategy: BackpressureStrategy): Subscribable<T> = stateSubject.observe(backpressureStrategy)
}

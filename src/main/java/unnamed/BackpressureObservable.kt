/*
 * Lets a caller obtain a Subscribable, using BackpressureStrategy.Buffer(128) unless another
 * strategy is passed.
 */
package unnamed

interface BackpressureObservable<T> {
    fun observe(
        backpressureStrategy: BackpressureStrategy = BackpressureStrategy.Buffer(128)
    ): Subscribable<T>
}

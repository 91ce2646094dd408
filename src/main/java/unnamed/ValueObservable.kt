/*
 * Declares a single subscription point: subscribe registers a listener, which may be null, and
 * returns a Cancellable.
 */
package unnamed

interface ValueObservable<out T> {
    fun subscribe(listener: Function1<T, Unit>?): Cancellable
}

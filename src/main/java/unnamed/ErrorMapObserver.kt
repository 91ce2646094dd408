/*
 * Forwards subscription and success unchanged and replaces each error with the one mapper returns
 * before passing it downstream.
 */
package unnamed

import io.reactivex.rxjava3.exceptions.CompositeException

internal class ErrorMapObserver<T>(
    private val downstream: SingleValueObserver<in T>,
    private val mapper: (Throwable) -> Throwable
) : SingleValueObserver<T> {

    override fun onSubscribe(d: SubscriptionHandle) {
        downstream.onSubscribe(d)
    }

    override fun onError(e: Throwable) {
        // If mapper itself throws, downstream gets a CompositeException holding both the mapper
        // failure and the original error.
        val mapped = try {
            mapper(e)
        } catch (mapError: Throwable) {
            CompositeException(mapError, e)
        }
        downstream.onError(mapped)
    }

    override fun onSuccess(item: T) {
        downstream.onSuccess(item)
    }
}

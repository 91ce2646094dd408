package unnamed

/**
 * Receives one value or one error; onSubscribe passes a SubscriptionHandle.
 */
interface SingleValueObserver<T> {

    fun onSubscribe(d: SubscriptionHandle)

    fun onSuccess(item: T)

    fun onError(e: Throwable)
}

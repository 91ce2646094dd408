package unnamed

/** The outcome of one SDK call: a value or an error. */
interface PaymentCallback<T, E> {
    fun onSuccess(value: T)
    fun onError(error: E)
}

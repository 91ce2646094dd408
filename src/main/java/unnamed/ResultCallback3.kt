package unnamed

/**
 * Receives one value or one error; onSubscribe passes a Disposable3.
 */
interface ResultCallback3<T> {

    fun onSubscribe(d: Disposable3)

    fun onSuccess(item: T)

    fun onError(e: Throwable)
}

/*
 * Wraps RxJava subscribe so that each result is routed to the callback for its sealed subtype,
 * while stream errors go to onError; every method returns the Disposable that is used to stop it.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** Subscribes to adapter requests, splitting their results into success, failure and error callbacks. */
object ResultSubscriber {
    fun <T> subscribeRequestResult(
        request: Single<RequestResult<T>>,
        onSuccess: (RequestResult.Success<T>) -> Unit,
        onFailure: (RequestResult.Failure) -> Unit,
        onError: (Throwable) -> Unit,
    ): Disposable = request.subscribe({ dispatch(it, onSuccess, onFailure) }, onError)

    fun subscribeElmInitResult(
        request: Single<SequenceResult>,
        onSuccess: (SequenceResult.Succeeded) -> Unit,
        onFailure: (SequenceResult.Failed) -> Unit,
        onError: (Throwable) -> Unit,
    ): Disposable = request.subscribe({
        when (it) {
            is SequenceResult.Succeeded -> onSuccess(it)
            is SequenceResult.Failed -> onFailure(it)
        }
    }, onError)

    /**
     * Unlike the Single variants, this observable may emit many results, each dispatched in turn,
     * until it completes or fails.
     */
    fun <T> subscribeSpeedResult(
        polling: Observable<RequestResult<T>>,
        onSuccess: (RequestResult.Success<T>) -> Unit,
        onFailure: (RequestResult.Failure) -> Unit,
        onError: (Throwable) -> Unit,
    ): Disposable = polling.subscribe({ dispatch(it, onSuccess, onFailure) }, onError)

    private fun <T> dispatch(result: RequestResult<T>, onSuccess: (RequestResult.Success<T>) -> Unit, onFailure: (RequestResult.Failure) -> Unit) {
        // Failure carries no T, so one failure handler serves every T.
        when (result) {
            is RequestResult.Success -> onSuccess(result)
            is RequestResult.Failure -> onFailure(result)
        }
    }
}

/*
 * Wraps a blocking ELM terminal in RxJava streams. Each request runs synchronously on the I/O
 * scheduler under a hard timeout, and a timeout becomes a coded failure rather than an error.
 * Periodic polling and request sequences are both built on execute and run one request at a time.
 * Each stops at the first failure that reaches the end of its chain. Sequence results are folded
 * into either a list of successes or a failure that holds every collected result.
 */
package unnamed

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class ElmRequestDispatcher(
    private val syncElmTerminal: SyncElmTerminal,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler
) : ElmRequestExecutor {
    override fun <T> execute(request: ObdRequest<T>): Single<RequestResult<T>> {
        // The timeout fallback emits a Failure.Coded with a null first argument, so a timeout
        // reaches callers as a RequestResult and not as an error. The timer runs on the
        // computation scheduler.
        return Single.fromCallable<RequestResult<T>> { syncElmTerminal.execute(request) }
            .subscribeOn(ioScheduler)
            .unsubscribeOn(ioScheduler)
            .timeout(
                computeHardTimeout(request.timing),
                TimeUnit.MILLISECONDS,
                computationScheduler,
                Single.just(
                    RequestResult.Failure.Coded(
                        null,
                        "elm_request/timeout/hard"
                    )
                )
            )
    }

    override fun <T> executePeriodically(
        request: ObdRequest<T>,
        periodMillis: Long,
        resultFilter: ElmRequestExecutor.ResultFilter<T>?,
        unfilteredResultListener: ElmRequestExecutor.ResultListener<T>?
    ): Observable<RequestResult<T>> {
        // The first tick comes after one full period. Ticks that arrive while a request is still
        // running are dropped, and a prefetch of 1 keeps requests strictly one at a time.
        return Flowable.interval(
            periodMillis,
            TimeUnit.MILLISECONDS,
            computationScheduler
        )
            .onBackpressureDrop()
            .concatMapSingle({ period: Long -> execute(request) }, 1)
            .doOnNext({ result: RequestResult<T> ->
                if (unfilteredResultListener != null) {
                    // The listener sees every result, including those the filter later removes.
                    unfilteredResultListener.onResult(result)
                }
            })
            .filter({ result: RequestResult<T> ->
                if (resultFilter != null) handleResult<T>(
                    resultFilter,
                    result
                ) else true
            })
            .takeUntil { result: RequestResult<T> -> result is RequestResult.Failure }
            .toObservable()
    }

    override fun executeAll(requests: List<ObdRequest<*>>): Single<SequenceResult> {
        // The request that fails first is still included in the results, and no later requests
        // run. An empty request list yields Succeeded with no entries.
        return Observable.fromIterable(requests)
            .concatMapSingle(
                { request: ObdRequest<*> -> this.execute(request) },
                1
            )
            .takeUntil { result: RequestResult<*> -> result is RequestResult.Failure }
            .toList(requests.size)
            .map { list: List<RequestResult<*>> -> this.combineResultList(list) }
    }

    /**
     * A ParserError ends polling only if the filter accepts it, because rejected results never
     * reach takeUntil. Other failures always pass and end polling. Successes are reported to
     * onSuccess and then kept.
     */
    private fun <T> handleResult(
        self: ElmRequestExecutor.ResultFilter<T>,
        result: RequestResult<T>
    ): Boolean {
        return when (result) {
            is RequestResult.Failure.ParserError -> self.accept(result)
            is RequestResult.Failure -> true
            is RequestResult.Success -> {
                self.onSuccess(result)
                true
            }
        }
    }

    private fun computeHardTimeout(timeouts: ObdRequest.Timing): Long {
        // Example: a timeout of 1000 and an initialDelay of 200 give a hard limit of 1500 ms.
        return timeouts.timeout + timeouts.initialDelay + 300L
    }

    private fun combineResultList(list: List<RequestResult<*>>): SequenceResult {
        val successes = ArrayList<RequestResult.Success<*>>()
        for (r in list) {
            when (r) {
                is RequestResult.Failure -> {
                    // The failure is returned together with the whole list, including the earlier
                    // successes.
                    return SequenceResult.Failed(list, r)
                }
                is RequestResult.Success -> {
                    successes.add(r)
                }
            }
        }
        return SequenceResult.Succeeded(successes)
    }

    companion object
}

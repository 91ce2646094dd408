package unnamed

import io.reactivex.Observable
import io.reactivex.Single

/** Runs commands on an ELM adapter: one, periodically (polling), or a sequence. */
interface ElmRequestExecutor {
    fun <T> execute(request: ObdRequest<T>): Single<RequestResult<T>>

    fun <T> executePeriodically(
        request: ObdRequest<T>,
        periodMillis: Long,
        resultFilter: ResultFilter<T>?,
        unfilteredResultListener: ResultListener<T>?
    ): Observable<RequestResult<T>>

    fun executeAll(requests: List<ObdRequest<*>>): Single<SequenceResult>

    /** Decides which parser errors of a polling run pass (and so end it); told of each success. */
    interface ResultFilter<in T> {
        fun accept(result: RequestResult.Failure.ParserError): Boolean
        fun onSuccess(result: RequestResult.Success<T>)
    }

    /** Sees every result of a polling run. */
    interface ResultListener<in T> {
        fun onResult(result: RequestResult<T>)
    }
}

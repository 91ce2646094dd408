package unnamed

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class ElmRequestDispatcher(
    private val syncElmTerminal: SyncElmTerminal,
    private val ioScheduler: mj4,
    private val computationScheduler: mj4
) : ElmRequestExecutor {
    /**
     * Runs the blocking call on ioScheduler; past the hard timeout it yields a coded timeout
     * Failure rather than an error.
     */
    override fun <T> execute(request: Command2<T>): ww4<RequestResult2<T>> {
        return ww4.m<RequestResult2<T>> { syncElmTerminal.execute(request) }
            .x(ioScheduler)
            .B(ioScheduler)
            .y(
                computeHardTimeout(request.timeouts()),
                TimeUnit.MILLISECONDS,
                computationScheduler,
                ww4.o(
                    RequestResult2.Failure.Coded(
                        null,
                        "elm_request/timeout/hard"
                    )
                )
            )
    }

    override fun <T> executePeriodically(
        request: Command2<T>,
        periodMillis: Long,
        resultFilter: ElmRequestExecutor.ResultFilter<T>?,
        unfilteredResultListener: ElmRequestExecutor.ResultListener<T>?
    ): ug3<RequestResult2<T>> {
        return nw1.x(
            periodMillis,
            TimeUnit.MILLISECONDS,
            computationScheduler
        )
            .F()
            .j({ period: Long -> execute(request) }, 1)
            .n({ result: RequestResult2<T> ->
                if (unfilteredResultListener != null) {
                    // Sees every result, including those the filter later rejects.
                    unfilteredResultListener.onResult(result)
                }
            })
            .p({ result: RequestResult2<T> ->
                if (resultFilter != null) handleResult<T>(
                    resultFilter,
                    result
                ) else true
            })
            .M { result: RequestResult2<T> -> result is RequestResult2.Failure }
            .Q()
    }

    override fun executeAll(requests: List<Command2<*>>): ww4<BatchResult> {
        return ug3.a0(requests)
            .v(
                { request: Command2<*> -> this.execute(request) },
                1
            )
            .P0 { result: RequestResult2<*> -> result is RequestResult2.Failure }
            .a1(requests.size)
            .p { list: List<RequestResult2<*>> -> this.combineResultList(list) }
    }

    /**
     * Filterable failures defer to the filter's accept, other failures always pass, and successes
     * notify onSuccess and pass.
     */
    private fun <T> handleResult(
        self: ElmRequestExecutor.ResultFilter<T>,
        result: RequestResult2<T>
    ): Boolean {
        return when (result) {
            is RequestResult2.Failure.Filterable -> self.accept(result)
            is RequestResult2.Failure -> true
            is RequestResult2.Success -> {
                self.onSuccess(result)
                true
            }
        }
    }

    private fun computeHardTimeout(timeouts: Command2.Timeouts): Long {
        // Adds a 300 ms margin past the request's own timeouts, so 1000 + 500 gives 1800 ms.
        return timeouts.baseMillis() + timeouts.extraMillis() + 300L
    }

    /**
     * The first failure in list order makes the whole batch Failed and carries the full list; only
     * an all-success list gives Succeeded.
     */
    private fun combineResultList(list: List<RequestResult2<*>>): BatchResult {
        val successes = ArrayList<RequestResult2.Success<*>>()
        for (r in list) {
            when (r) {
                is RequestResult2.Failure -> {
                    return BatchResult.Failed(list, r)
                }
                is RequestResult2.Success -> {
                    successes.add(r)
                }
            }
        }
        return BatchResult.Succeeded(successes)
    }

    companion object
}

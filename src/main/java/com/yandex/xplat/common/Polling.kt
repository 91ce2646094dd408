package com.yandex.xplat.common

import java.util.Timer
import java.util.TimerTask
import unnamed.CancellationToken
import unnamed.FileResult
import unnamed.IntervalProvider
import unnamed.Promise

/** What a polling handler decides after a reply: ask again, or stop with this reply. */
enum class PollingStep { retry, done }

/**
 * maxRetries: null for no limit; timeout in milliseconds (null: none); the token stops polling
 * when cancelled.
 */
class PollingOptions(
    val maxRetries: Int?,
    val intervalProvider: IntervalProvider,
    val timeout: Long?,
    val cancellationToken: CancellationToken?,
)

/**
 * Calls [request] until [nextStep] answers done (then resolves with that reply), an error comes
 * (then rejects), the retries or the timeout run out, or the token is cancelled.
 */
fun <T> poll(request: () -> Promise<T>, nextStep: (T) -> FileResult<PollingStep>, options: PollingOptions): Promise<T> {
    val result = KromiseImpl<T>()
    val started = System.currentTimeMillis()
    var attempt = 0
    fun step() {
        if (options.cancellationToken?.isCancelled() == true) {
            result.reject(YSError("Polling cancelled"))
            return
        }
        request().then({ response ->
            val decision = nextStep(response)
            when {
                decision.isError() -> result.reject(decision.getError())
                decision.getValue() == PollingStep.done -> result.resolve(response)
                options.maxRetries != null && attempt >= options.maxRetries -> result.reject(YSError("Polling retries exhausted"))
                options.timeout != null && System.currentTimeMillis() - started >= options.timeout -> result.reject(YSError("Polling timed out"))
                else -> {
                    val delay = options.intervalProvider.intervalFor(attempt++)
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            try {
                                step()
                            } catch (e: Exception) {
                                result.reject(YSError(e.message ?: "Polling request failed"))
                            }
                        }
                    }, delay)
                }
            }
        }, { error -> result.reject(error) })
    }
    step()
    return result
}

private val timer = Timer("xplat-polling", true)

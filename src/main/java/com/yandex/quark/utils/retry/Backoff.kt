/*
 * Runs a Result-returning block up to maxRetries times and stops at the first ok result. Between
 * failed attempts it waits a delay that nextDelay grows and maxDelayMillis caps. Callbacks see
 * each attempt and each failure, and the last failure passes through makeResultError.
 */
package com.yandex.quark.utils.retry

import com.yandex.quark.utils.Result
import kotlinx.coroutines.delay

suspend fun <T : Any, E : Any> withExponentialBackoff(
    maxRetries: Int = 3,
    initialDelayMillis: Long = 500L,
    maxDelayMillis: Long = 2000L,
    nextDelay: (iteration: Int, currentDelay: Long) -> Long = { _, currentDelay ->
        currentDelay * 2L
    },
    makeResultError: (result: Result<T, E>) -> Result<T, E> = { it },
    onBeforeIteration: (iteration: Int) -> Unit = {},
    onIterationFailed: (iteration: Int, result: Result<T, E>) -> Unit = { _, _ -> },
    block: () -> Result<T, E>
): Result<T, E> {
    var currentDelay = initialDelayMillis
    var lastResult: Result<T, E>? = null
    repeat(maxRetries) { iteration ->
        onBeforeIteration(iteration)
        val result = block()
        if (result.ok) {
            return result
        }
        onIterationFailed(iteration, result)
        lastResult = result
        // No wait follows the final attempt. With the defaults, three attempts wait 500 ms and
        // then 1000 ms, and the third failure returns at once.
        if (iteration < maxRetries - 1) {
            delay(currentDelay)
            currentDelay = minOf(nextDelay(iteration, currentDelay), maxDelayMillis)
        }
    }
    // lastResult is set only if at least one attempt ran, so a maxRetries of zero or less makes
    // checkNotNull throw IllegalStateException.
    return makeResultError(checkNotNull(lastResult) { "Last result is null" })
}

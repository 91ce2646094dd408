package ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor.utils

import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * @return flow with first value false and a second value true emitting [timeout] after subscription.
 *  If the [timeout] is not positive then returns flow that emits true instantly.
 */
fun timeoutFlagFlow(timeout: Duration): Flow<Boolean> {
    // A zero or negative timeout skips the false value, so collectors only ever see true.
    if (timeout.isPositive()) {
        return flow {
            emit(false)
            // Runs in the collector's coroutine: if collection stops before the timeout, true is
            // never emitted.
            delay(timeout)
            emit(true)
        }
    } else {
        return flowOf(true)
    }
}

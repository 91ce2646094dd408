/*
 * Builds a cold flow that emits Unit after an optional initial delay, then again every delayMillis
 * until its collector is cancelled.
 */
package com.yandex.mobile.drive.map.cars

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private fun intervalFlow(
    delayMillis: Long,
    initialDelayMillis: Long = 0L
): Flow<Unit> {
    return flow {
        delay(initialDelayMillis)
        emit(Unit)
        delay(delayMillis)
        while (true) {
            emit(Unit)
            delay(delayMillis)
        }
    }
}

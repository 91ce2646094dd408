/*
 * Defers and batches loads: messages() returns a cold flow that, for each collector, repeatedly
 * waits getDelay() and then emits everything load() produces, as long as hasPendingLoads() stays
 * true. Subclasses own the pending state, and if nothing is pending when collection starts, the
 * flow completes without emitting.
 */
package com.yandex.messaging.internal.authorized.chat.refresher

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

abstract class AbstractReducedLoadScheduler<T> {
    // After each delay, loads whatever is pending and forwards it, until nothing is left
    private suspend fun startCollectingIfNeeded(collector: FlowCollector<T>) = coroutineScope {
        while (isActive && hasPendingLoads()) {
            delay(getDelay())
            // Checked again after the delay because pending state can change while waiting;
            // returning here ends the flow.
            if (!hasPendingLoads()) return@coroutineScope
            load().collect { collector.emit(it) }
        }
    }

    protected abstract fun hasPendingLoads(): Boolean
    protected abstract fun getDelay(): Long
    protected abstract suspend fun load(): Flow<T>

    fun messages(): Flow<T> {
        return flow {
            startCollectingIfNeeded(this)
        }
    }
}

/*
 * Each awaitReadiness call registers its own CompletableDeferred in a mutex-guarded set and
 * suspends on it. Handling a WebReadyEvent completes and clears every deferred registered so far.
 * Readiness is not stored, so a caller that starts waiting after the event waits for the next
 * WebReadyEvent.
 */
package com.yandex.quark.js.implementation.facade.webreadiness

import com.yandex.quark.js.event.Event
import com.yandex.quark.js.event.EventHandler
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

/**
 * Resumes readiness awaiters when [Event.WebReadyEvent] is received
 */
internal class WebReadyEventHandler : EventHandler, WebReadinessAwaiting {
    private val mutex = Mutex()
    private val listeners = mutableSetOf<CompletableDeferred<Unit>>()

    override fun <T> isApplicable(event: Event<T>): Boolean = event is Event.WebReadyEvent

    override suspend fun <T> handle(event: Event<T>) {
        mutex.withLock {
            listeners.forEach { it.complete(Unit) }
            listeners.clear()
        }
    }

    override suspend fun awaitReadiness() {
        val resultSink = mutex.withLock {
            CompletableDeferred<Unit>().also { listeners.add(it) }
        }
        try {
            resultSink.await()
        } catch (cancel: CancellationException) {
            mutex.withLock {
                listeners.remove(resultSink)
            }
            throw cancel
        }
    }
}

/*
 * Helpers for Kotlin flows: closing each emitted resource when the next one arrives, reporting
 * whether a shared flow has subscribers, collecting a flow with a callback, running an action on
 * only the first element, and flagging a failed non-suspending emit. watchSubscription uses
 * isSubscribedFlow to open a resource when a subscriber appears and close it when none remain.
 */
package com.yandex.messaging.extension.flow

import java.io.Closeable
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.transformWhile
import unnamed.Assertions
import kotlinx.coroutines.flow.Flow
import java.util.function.Consumer as ValueConsumer

public fun <T : Closeable?> Flow<T>.autoClosing(): Flow<T> {
    var cur: T? = null
    return flow {
            collect { t ->
                cur?.close()
                // The previous value is closed before the new one is emitted, so downstream only
                // ever holds one open value.
                emit(t)
                cur = t
            }
        }.onCompletion {
        // Runs on normal completion, failure or cancellation, closing the last emitted value.
        cur?.close()
    }
}

// Emits whether the sink currently has at least one subscriber.
public fun <T> MutableSharedFlow<T>.isSubscribedFlow(): Flow<Boolean> {
    val count = subscriptionCount
    // distinctUntilChanged stops a change from 1 to 2 subscribers from emitting true again.
    return count.map { it > 0 }.distinctUntilChanged()
}

public fun <T> Flow<T>.launchIn(scope: CoroutineScope, consumer: ValueConsumer<T>): Job =
    onEach { consumer.accept(it) }.launchIn(scope)

public fun <T> Flow<T>.launchIn(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    onEach { action(it) }.launchIn(scope)

// Runs the action for the first element only, then completes without emitting anything.
public fun <T> Flow<T>.onFirst(action: suspend (T) -> Unit): Flow<T> =
    transformWhile {
        action(it)
        // Returning false ends collection after the first element, and nothing is emitted
        // downstream.
        false
    }

fun <T> MutableSharedFlow<T>.tryEmitChecked(value: T): Boolean {
    val res = tryEmit(value)
    // A failed emit raises an assertion only when assertions are enabled; otherwise the caller
    // just gets false.
    if (!Assertions.isDisabled() && !res) {
        Assertions.fail("tryEmit failed to emit value")
    }

    return res
}

// Opens the resource while the returned flow has subscribers and closes it
// (after closeTimeout, if given) once the last subscriber is gone.
@OptIn(ExperimentalCoroutinesApi::class)
public fun <T> Flow<T>.watchSubscription(
    watchScope: CoroutineScope,
    closeTimeout: Duration?,
    onActivate: () -> Closeable,
): Flow<T> {
    val innerFlowSink = MutableSharedFlow<T>(replay = 1)
    var prev: Closeable? = null
    // mapLatest cancels a pending close delay when a subscriber returns, so the open resource is
    // kept and onActivate is not called again.
    innerFlowSink.isSubscribedFlow().mapLatest {
            if (it) {
                if (prev == null) {
                    prev = onActivate()
                }
            } else {
                if (closeTimeout != null) {
                    delay(closeTimeout)
                }
                prev?.close()
                prev = null
            }
        }.onCompletion {
        prev?.close()
        prev = null
    }.launchIn(watchScope)

    // Each subscriber collects the upstream flow only once its subscription to the sink has been
    // registered.
    return innerFlowSink.onSubscription { emitAll(this@watchSubscription) }
}

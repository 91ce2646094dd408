package com.yandex.messaging.extension.flow

import java.io.Closeable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.d
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.transformWhile
import unnamed.Assertions
import kotlinx.coroutines.flow.Flow
import unnamed.CountingSink
import unnamed.CountingSinks
import unnamed.Duration2
import kotlinx.coroutines.flow.FlowCollector
import unnamed.Ql0
import java.util.function.Consumer as ValueConsumer

public fun <T : Closeable> Flow<T>.autoClosing(): Flow<T> {
    var cur: T? = null
    return d.X(
        flow {
            collect { t ->
                cur?.close()
                // The previous value is closed before the next one is emitted, so at most one
                // emitted value stays open.
                emit(t)
                cur = t
            }
        }
    ) { _, _ ->
        cur?.close()
    }
}

// Emits whether the sink currently has at least one subscriber.
public fun <T> CountingSink<T>.isSubscribedFlow(): Flow<Boolean> {
    val count = countFlow
    return d.u(object : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            count.collect { collector.emit(it > 0) }
        }
    })
}

public fun <T> Flow<T>.launchIn(scope: Ql0, consumer: ValueConsumer<T>): Job =
    d.Y(this) { consumer.accept(it) }.launchIn(scope)

public fun <T> Flow<T>.launchIn(scope: Ql0, action: suspend (T) -> Unit): Job =
    d.Y(this) { action(it) }.launchIn(scope)

// Runs the action for the first element only, then completes without emitting anything.
public fun <T> Flow<T>.onFirst(action: suspend (T) -> Unit): Flow<T> =
    transformWhile {
        action(it)
        // Returning false stops collection after the first element, so the action runs at most
        // once; on an empty flow it never runs.
        false
    }

fun <T> CountingSink<T>.tryEmitChecked(value: T): Boolean {
    val res = tryEmit(value)
    // The failure is reported only when assertions are enabled; the result is returned either way.
    if (!Assertions.isDisabled() && !res) {
        Assertions.fail("tryEmit failed to emit value")
    }

    return res
}

// Opens the resource while the returned flow has subscribers and closes it
// (after closeTimeout, if given) once the last subscriber is gone.
public fun <T> Flow<T>.watchSubscription(
    watchScope: Ql0,
    closeTimeout: Duration2?,
    onActivate: () -> Closeable,
): Flow<T> {
    val innerFlowSink: CountingSink<T> = CountingSinks.create(1, 0, null, 6, null)
    var prev: Closeable? = null
    d.X(
        d.U(innerFlowSink.isSubscribedFlow()) {
            if (it) {
                // The guard keeps a single resource open if true arrives again while one is
                // already open.
                if (prev == null) {
                    prev = onActivate()
                }
            } else {
                if (closeTimeout != null) {
                    delay(closeTimeout.millis())
                }
                prev?.close()
                // Clearing it lets the next subscriber open a fresh resource.
                prev = null
            }
        }
    ) { _, _ ->
        prev?.close()
        prev = null
    }.launchIn(watchScope)

    return d.a0(innerFlowSink) { emitTo -> emitTo.emitAll(this@watchSubscription) }
}

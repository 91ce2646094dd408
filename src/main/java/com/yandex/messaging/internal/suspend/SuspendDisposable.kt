/*
 * Ties a Subscription's lifetime to coroutines. A Job can be wrapped as a Subscription that
 * cancels it, and a Subscription can be closed once a context's or scope's Job ends. attachToScope
 * forwards its scope's context, closing on the main dispatcher by default.
 */
package com.yandex.messaging.internal.suspend

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import unnamed.Assertions
import kotlinx.coroutines.Dispatchers
import unnamed.Subscription

fun Job.asDisposable(): Subscription {
    return Subscription {
        if (isActive) {
            cancel()
        }
    }
}

fun Subscription.attachToContext(context: CoroutineContext, closeDispatcher: CoroutineDispatcher) {
    // With no Job there is nothing to wait on: the assertion fails if assertions are enabled, and
    // otherwise the subscription stays open.
    val job = context[Job] ?: run {
        if (!Assertions.isDisabled()) {
            Assertions.fail("Can't attach to context without a job")
        }
        return
    }
    // A job that has already ended closes the subscription at once on the calling thread.
    if (!job.isActive) {
        close()
        return
    }
    // Closes once the job completes, even if the waiting coroutine is cancelled
    GlobalScope.launch(NonCancellable + closeDispatcher) {
        // If join throws, close still runs before the throwable is rethrown.
        try {
            job.join()
        } catch (t: Throwable) {
            close()
            throw t
        }
        close()
    }
}

fun Subscription.attachToScope(scope: CoroutineScope,
                               closeDispatcher: CoroutineDispatcher = Dispatchers.Main) {
    attachToContext(scope.coroutineContext, closeDispatcher)
}

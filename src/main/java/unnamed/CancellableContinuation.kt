/*
 * Declares a cancellable continuation interface and the resume path for dispatched tasks, with the
 * suppression allowing use of internal coroutine library members. dispatchResume either hands the
 * task to its dispatcher, runs it on the thread's unconfined event loop, or resumes the delegate
 * directly. resumeUnified reads the task state once, turns it into a success or failure Result,
 * and resumes the delegate. For undispatched resumption it also installs and restores thread
 * context. Integer modes drive the choice: 1 and 2 are cancellable, 2 is reusable, and 4 is
 * undispatched.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.annotation.Keep
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

public interface CancellableContinuation<in T> : Continuation<T> {
    public val isActive: Boolean
    public val isCompleted: Boolean
    public val isCancelled: Boolean
    @Keep
    public fun resume(value: T, onCancellation: ((cause: Throwable) -> Unit)?)
    public fun cancel(cause: Throwable? = null): Boolean

    public fun completeResume(token: Any)

    public fun <R : T> tryResume(
        value: R,
        idempotent: Any?,
        onCancellation: ((cause: Throwable, value: R, context: CoroutineContext) -> Unit)?
    ): Any?

    public fun tryResumeWithException(exception: Throwable): Any?

    public fun invokeOnCancellation(handler: CompletionHandler)

    public fun <R : T> resumeWithHandler(value: R, onCancellation: (cause: Throwable, value: R, context: CoroutineContext) -> Unit)

    public fun CoroutineDispatcher.resumeUndispatched(value: T)
}

/**
 * Resumes the task in the given [mode]. A dispatched delegate goes through its dispatcher
 * when the cancellable mode matches, otherwise the delegate is resumed directly.
 */
internal fun <T> DispatchedTask<T>.dispatchResume(mode: Int) {
    val delegate = delegate
    // Mode 4 means the task is resumed undispatched
    val undispatched = mode == 4
    // The dispatcher is used only when the requested mode and the task's resumeMode agree on
    // cancellability; for example, mode 1 with resumeMode 2 dispatches, while mode 0 with
    // resumeMode 1 resumes directly.
    if (!undispatched && delegate is DispatchedContinuation<*> &&
        mode.isCancellableMode() == resumeMode.isCancellableMode()
    ) {
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            // No dispatch is needed, so the task runs on this thread's unconfined loop rather than
            // going through the dispatcher.
            runUnconfinedEventLoop()
        }
    } else {
        resumeUnified(delegate, undispatched)
    }
}

/**
 * Only 1 and 2 count as cancellable; any other value, including 0 and 4, does not.
 */
fun Int.isCancellableMode(): Boolean = this == 1 || this == 2

/**
 * Only mode 2 is reusable, and it also satisfies isCancellableMode.
 */
fun Int.isReusableMode(): Boolean = this == 2

/**
 * Resumes [delegate] with the result taken from this task's state. When [undispatched] is set,
 * the delegate is a dispatched continuation whose inner continuation is resumed within its thread context.
 */
internal fun <T> DispatchedTask<T>.resumeUnified(delegate: Continuation<T>, undispatched: Boolean) {
    // The state is read once, so the exception check and the success value both come from the same
    // value.
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result: Result<T> = when {
        exception != null -> Result.failure(exception)
        else -> Result.success(getSuccessfulResult(state) as T)
    }
    when {
        undispatched -> {
            val dispatched = delegate as DispatchedContinuation<T>
            val continuation = dispatched.continuation
            val context = continuation.context
            // Installs the continuation's thread-context elements for this resume; oldValue is
            // what restoreThreadContext puts back afterwards.
            val oldValue = updateThreadContext(context, dispatched.countOrElement)
            // NO_THREAD_ELEMENTS means nothing was installed, so there is no undispatched
            // completion to track.
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                continuation.updateUndispatchedCompletion(context, oldValue)
            } else {
                null
            }
            try {
                dispatched.continuation.resumeWith(result)
            } finally {
                // Context is restored here only when there is no undispatched completion or when
                // its clearThreadContext returns true.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        }
        else -> delegate.resumeWith(result)
    }
}

/**
 * Resumes the task on the thread-local unconfined event loop, then drains that loop's queued
 * unconfined events until none remain.
 */
private fun DispatchedTask<*>.runUnconfinedEventLoop() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // An already running unconfined loop takes the task in its queue
    if (eventLoop.isUnconfinedLoopActive) {
        eventLoop.dispatchUnconfined(this)
        return
    }
    // While the use count is raised, the loop counts as active, so nested resumes on this thread
    // are queued instead of recursing. The finally block lowers the count even after a failure.
    eventLoop.incrementUseCount(unconfined = true)
    try {
        resumeUnified(delegate, undispatched = true)
        while (true) {
            if (!eventLoop.processUnconfinedEvent()) break
        }
    } catch (e: Throwable) {
        // Any throwable from the resume or the drained events goes to handleFatalException instead
        // of propagating to the caller.
        handleFatalException(e)
    } finally {
        eventLoop.decrementUseCount(unconfined = true)
    }
}

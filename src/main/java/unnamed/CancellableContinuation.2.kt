package unnamed

import kotlinx.coroutines.DispatchedTask

/**
 * Resumes the task in the given [mode]. A dispatched delegate goes through its dispatcher
 * when the cancellable mode matches, otherwise the delegate is resumed directly.
 */
fun <T> DispatchedTask<T>.dispatchResume(mode: Int) {
    val delegate = delegate
    // Mode 4 means the task is resumed undispatched
    val undispatched = mode == 4
    // Goes through the dispatcher only for a dispatched delegate whose cancellable mode matches.
    // An undispatched mode or a mismatch resumes directly.
    if (!undispatched && delegate is DispatchedContinuation<*> &&
        mode.isCancellableMode() == resumeMode.isCancellableMode()
    ) {
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        // When no dispatch is needed, the task runs on this thread's unconfined event loop.
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            runUnconfinedEventLoop()
        }
    } else {
        resumeUnified(delegate, undispatched)
    }
}

/**
 * Modes 1 and 2 are cancellable, and only mode 2 is also reusable.
 */
fun Int.isCancellableMode(): Boolean = this == 1 || this == 2

fun Int.isReusableMode(): Boolean = this == 2

/**
 * Resumes [delegate] with the result taken from this task's state. When [undispatched] is set,
 * the delegate is a dispatched continuation whose inner continuation is resumed within its thread context.
 */
fun <T> DispatchedTask<T>.resumeUnified(delegate: Continuation<T>, undispatched: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    // An exceptional state becomes a failure; otherwise the state is cast unchecked to T.
    val result: Result<T> = when {
        exception != null -> Result.failure(exception)
        else -> Result.success(getSuccessfulResult(state) as T)
    }
    when {
        undispatched -> {
            val dispatched = delegate as DispatchedContinuation<T>
            val continuation = dispatched.continuation
            val context = continuation.context
            val oldValue = updateThreadContext(context, dispatched.countOrElement)
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                continuation.updateUndispatchedCompletion(context, oldValue)
            } else {
                null
            }
            try {
                dispatched.continuation.resumeWith(result)
            } finally {
                // Restores the context unless an undispatched completion declines to clear it.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        }
        else -> delegate.resumeWith(result)
    }
}

private fun DispatchedTask<*>.runUnconfinedEventLoop() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // An already running unconfined loop takes the task in its queue
    if (eventLoop.isUnconfinedLoopActive) {
        eventLoop.dispatchUnconfined(this)
        return
    }
    // Balanced by the decrement in finally, even when resuming throws.
    eventLoop.incrementUseCount(unconfined = true)
    try {
        resumeUnified(delegate, undispatched = true)
        // Drains queued unconfined tasks until none remain.
        while (true) {
            if (!eventLoop.processUnconfinedEvent()) break
        }
    } catch (e: Throwable) {
        // Any throwable goes to fatal handling instead of propagating.
        handleFatalException(e)
    } finally {
        eventLoop.decrementUseCount(unconfined = true)
    }
}

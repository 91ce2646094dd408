// kotlinx.coroutines' UndispatchedCoroutine: its base, marker and helpers are the library's internals.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.UndispatchedMarker
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.recoverResult
import kotlinx.coroutines.updateUndispatchedCompletion

/**
 * Adds UndispatchedMarker to the context only when it is absent, before passing the context to
 * ScopeCoroutine.
 */
class ThreadLocalContinuation<T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ScopeCoroutine<T>(if (context[UndispatchedMarker] == null) context + UndispatchedMarker else context, uCont) {
    @Volatile
    private var threadLocalIsSet = false

    /**
     * Each thread's slot holds a context and the thread-context value to restore; threadLocalIsSet
     * records that some slot was ever set.
     */
    private val threadLocalValue = ThreadLocal<Pair<CoroutineContext, Any?>>()

    init {
        // Without a CoroutineDispatcher, the previous thread-context value is captured by updating
        // and then restoring at once, and the pair is saved for afterResume.
        if (uCont.context[ContinuationInterceptor] !is CoroutineDispatcher) {
            val oldValue = unnamed.updateThreadContext(context, null)
            restoreThreadContext(context, oldValue)
            updateThreadContext(context, oldValue)
        }
    }

    override fun afterResume(state: Any?) {
        if (threadLocalIsSet) {
            threadLocalValue.get()?.let { (ctx, oldValue) -> restoreThreadContext(ctx, oldValue) }
            threadLocalValue.remove()
        }

        val result = recoverResult(state, uCont)

        val continuation = uCont
        val context = continuation.context
        val oldValue = unnamed.updateThreadContext(context, null)
        // NO_THREAD_ELEMENTS means the context has no thread elements, so no undispatched
        // completion is looked up.
        val value = if (oldValue !== NO_THREAD_ELEMENTS) continuation.updateUndispatchedCompletion(context, oldValue) else null
        try {
            uCont.resumeWith(result)
        } finally {
            // Restores when no completion was found or when it reports that the context should be
            // cleared.
            if (value == null || value.clearThreadContext())
                restoreThreadContext(context, oldValue)
        }
    }


    fun shouldRestoreThreadContext(): Boolean {
        // False only when a slot was set but this thread's slot is empty; the slot is cleared in
        // either case.
        val result = !(threadLocalIsSet && threadLocalValue.get() == null)
        threadLocalValue.remove()
        return result
    }

    fun updateThreadContext(context: CoroutineContext, oldValue: Any?) {
        threadLocalIsSet = true
        threadLocalValue.set(context to oldValue)
    }
}

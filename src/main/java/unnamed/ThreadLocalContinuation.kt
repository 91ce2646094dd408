package unnamed

import kotlin.Pair
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class ThreadLocalContinuation<T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ContinuationBase<T>(if (context[ContextMarker] == null) context + ContextMarker else context, uCont) {
    @Volatile
    private var threadLocalIsSet = false

    private val threadLocalValue = ThreadLocal<Pair<CoroutineContext, Any?>>()

    init {
        // Without a dispatcher, the thread context is applied and restored now. Storing the pair
        // lets resumeWithState undo it later.
        if (uCont.context[ContinuationInterceptor] !is CoroutineDispatcher) {
            val oldValue = countAll(context, null)
            restoreThreadContext(context, oldValue)
            updateThreadContext(context, oldValue)
        }
    }

    override fun resumeWithState(state: Any?) {
        // The earlier saved context must be restored before the delegate resumes. Otherwise its
        // values would leak into the resumed code.
        if (threadLocalIsSet) {
            threadLocalValue.get()?.let { (ctx, oldValue) -> restoreThreadContext(ctx, oldValue) }
            threadLocalValue.remove()
        }

        val result = recoverResult(state, delegate)

        val continuation = delegate
        val context = continuation.context
        val oldValue = countAll(context, null)
        val value = if (oldValue !== NO_THREAD_ELEMENTS) continuation.updateThreadState(context, oldValue) else null
        try {
            delegate.resumeWith(result)
        } finally {
            // Restore unless the updated state says another owner will restore it.
            if (value == null || value.shouldRestoreThreadContext())
                restoreThreadContext(context, oldValue)
        }
    }


    fun shouldRestoreThreadContext(): Boolean {
        // False only when a pair was stored and has since been cleared on this thread. The
        // thread-local is always cleared.
        val result = !(threadLocalIsSet && threadLocalValue.get() == null)
        threadLocalValue.remove()
        return result
    }

    fun updateThreadContext(context: CoroutineContext, oldValue: Any?) {
        threadLocalIsSet = true
        threadLocalValue.set(context to oldValue)
    }
}

package unnamed

import kotlin.coroutines.CoroutineContext

internal class NonCancellableContinuation<T>(
    context: CoroutineContext,
    continuation: CallerContinuation<T>,
) : ContinuationBase<T>(context, continuation) {

    /**
     * Always returns false, refusing cancellation whatever the cause.
     */
    override fun tryCancel(cause: Throwable): Boolean {
        return false
    }
}

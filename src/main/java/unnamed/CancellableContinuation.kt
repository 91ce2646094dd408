package unnamed

import androidx.annotation.Keep

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

public interface CancellableContinuation<in T> : Continuation<T> {
    public val isActive: Boolean
    public val isCompleted: Boolean
    public val isCancelled: Boolean
    @Keep
    public fun resume(value: T, onCancellation: ((cause: Throwable) -> Unit)?)
    public fun cancel(cause: Throwable? = null): Boolean

    /**
     * Takes the token returned by tryResume.
     */
    public fun completeResume(token: Any)

    /**
     * Returns a token for completeResume when the resume is accepted, or null if the continuation
     * is no longer active.
     */
    public fun <R : T> tryResume(
        value: R,
        idempotent: Any?,
        onCancellation: ((cause: Throwable, value: R, context: CoroutineContext) -> Unit)?
    ): Any?

    public fun tryResumeWithException(exception: Throwable): Any?

    public fun invokeOnCancellation(handler: CompletionHandler)

    /**
     * onCancellation receives the value that was not delivered, so that value can be released.
     */
    public fun <R : T> resumeWithHandler(value: R, onCancellation: (cause: Throwable, value: R, context: CoroutineContext) -> Unit)

    public fun CoroutineDispatcher.resumeUndispatched(value: T)
}

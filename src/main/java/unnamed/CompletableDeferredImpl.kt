package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletedExceptionally

import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport

internal class CompletableDeferredImpl<T>(parent: Job?) : JobSupport(true), CompletableDeferred<T> {
    init { initParentJob(parent) }
    /**
     * True, so cancelling completes this deferred at once instead of waiting for a body, which it
     * does not have.
     */
    override val onCancelComplete: Boolean get() = true
    override fun getCompleted(): T = getCompletedInternal() as T
    override suspend fun await(): T = awaitInternal() as T
    /**
     * Returns false if the deferred is already completed or cancelled.
     */
    public override fun complete(value: T): Boolean = makeCompleting(value)
    public override fun completeExceptionally(exception: Throwable): Boolean =
            makeCompleting(CompletedExceptionally(exception))
}

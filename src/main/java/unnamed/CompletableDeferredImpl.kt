/*
 * Builds a CompletableDeferred on the coroutine library's internal JobSupport, so visibility
 * errors are suppressed to reach its members; the parent job is attached at construction, and both
 * kinds of completion go through makeCompleting.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "DEPRECATION_ERROR", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "INAPPLICABLE_JVM_NAME")
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletedExceptionally

import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport

internal abstract class CompletableDeferredImpl<T>(parent: Job?) : JobSupport(true), CompletableDeferred<T> {
    init { initParentJob(parent) }
    override val onCancelComplete: Boolean @JvmName("getOnCancelComplete\$kotlinx_coroutines_core") get() = true
    override fun getCompleted(): T = (this as JobSupport).getCompletedInternal() as T
    override suspend fun await(): T = awaitInternal() as T
    /**
     * makeCompleting returns false once the job is already completing, so only the first complete
     * or completeExceptionally call takes effect.
     */
    public override fun complete(value: T): Boolean = (this as JobSupport).makeCompleting(value)
    public override fun completeExceptionally(exception: Throwable): Boolean =
            (this as JobSupport).makeCompleting(CompletedExceptionally(exception))
}

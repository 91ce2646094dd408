/*
 * Deferred built on the coroutines library's internal AbstractCoroutine, reaching internal members
 * through suppressed visibility checks and an opt-in.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package unnamed

import kotlinx.coroutines.Deferred

@Suppress("UNCHECKED_CAST")
private abstract class DeferredImpl<T>(
    parentContext: kotlin.coroutines.CoroutineContext,
    active: Boolean
) : kotlinx.coroutines.AbstractCoroutine<T>(parentContext, true, active), Deferred<T> {

    override suspend fun await(): T {
        // awaitInternal returns Any?, so the unchecked cast restores T.
        return awaitInternal() as T
    }

    override fun getCompleted(): T {
        // The cast to JobSupport reaches its internal completed-value getter.
        return (this as kotlinx.coroutines.JobSupport).getCompletedInternal() as T
    }
}

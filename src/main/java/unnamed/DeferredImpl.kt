package unnamed

import kotlinx.coroutines.Deferred

/**
 * Completion values are untyped here, so both accessors cast to T unchecked.
 */
@Suppress("UNCHECKED_CAST")
private open class DeferredImpl<T>(
    parentContext: kotlin.coroutines.d,
    active: Boolean
) : kotlinx.coroutines.a<T>(parentContext, true, active), Deferred<T> {

    override suspend fun await(): T {
        return U() as T
    }

    override fun getCompleted(): T {
        return q0() as T
    }
}

/*
 * Dispatches every task to the shared DefaultScheduler with the second flag set to true. dispatch
 * and dispatchYield differ only in the third flag. A parallelism limit at or above the scheduler's
 * pool size returns this dispatcher, or a named view of it, instead of a limited wrapper.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalCoroutinesApi::class)
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.checkParallelism
import kotlinx.coroutines.internal.namedOrThis
import kotlinx.coroutines.scheduling.DefaultScheduler
import kotlinx.coroutines.scheduling.MAX_POOL_SIZE

internal object IoDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        DefaultScheduler.dispatchWithContext(block, true, false)
    }

    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        // Throws IllegalArgumentException when parallelism is below 1.
        parallelism.checkParallelism()
        // A limit of at least MAX_POOL_SIZE cannot restrict the pool any further, so no limiting
        // view is created.
        return if (parallelism >= MAX_POOL_SIZE) {
            namedOrThis(name)
        } else {
            super.limitedParallelism(parallelism, name)
        }
    }

    override fun toString(): String {
        return "Dispatchers.IO"
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        DefaultScheduler.dispatchWithContext(block, true, true)
    }
}

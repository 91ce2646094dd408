/*
 * A dispatcher that never asks for dispatch, so coroutines resume right in the calling thread.
 * dispatch accepts only contexts carrying a ContextElement, and then just sets its active flag
 * without running block; any other context throws, as does every limitedParallelism call.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

internal object UnconfinedDispatcher : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = false
    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        throw UnsupportedOperationException("limitedParallelism is not supported for Dispatchers.Unconfined")
    }

    override fun toString(): String = "Dispatchers.Unconfined"
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        val element = context[ContextElement.Key] ?: throw UnsupportedOperationException(
            "Dispatchers.Unconfined.dispatch function can only be used by the yield function. " +
                    "If you wrap Unconfined dispatcher in your code, make sure you properly delegate " +
                    "isDispatchNeeded and dispatch calls."
        )
        element.active = true
    }
}

/*
 * Wraps a coroutine dispatcher so it prints as a given name while keeping the wrapped dispatcher's
 * scheduling: dispatch, isDispatchNeeded and dispatchYield all forward to it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi

import kotlin.coroutines.CoroutineContext

class NamedDispatcher(
    private val dispatcher: CoroutineDispatcher,
    private val name: String
    // Delay calls go to the wrapped dispatcher when it supports them, otherwise to the default delay
) : CoroutineDispatcher(), Delay by ((dispatcher as? Delay) ?: DefaultDelay) {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatch(context, block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return dispatcher.isDispatchNeeded(context)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatchYield(context, block)
    }

    /**
     * This is the only behaviour that differs from the wrapped dispatcher, so the name appears
     * wherever the dispatcher is printed.
     */
    override fun toString(): String {
        return name
    }
}

@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.DisposableHandle

/**
 * Only awaitDelay must be implemented. scheduleTimeout falls back to the default delay.
 */
interface Delayer {

    fun awaitDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>)

    /**
     * Schedules [block] to run after [timeMillis] in the given [context].
     * By default this is delegated to the default delayer.
     */
    fun scheduleTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        DefaultDelay.invokeOnTimeout(timeMillis, block, context)
}

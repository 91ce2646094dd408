package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Only awaitDelay must be implemented. scheduleTimeout falls back to defaultDelayer.
 */
interface Delayer {

    fun awaitDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>)

    /**
     * Schedules [block] to run after [timeMillis] in the given [context].
     * By default this is delegated to the default delayer.
     */
    fun scheduleTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        defaultDelayer.scheduleTimeout(timeMillis, block, context)
}

package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/**
 * Converts this executor to a dispatcher.
 *
 * If this executor wraps a dispatcher, that dispatcher is returned directly.
 */
public fun Executor.asCoroutineDispatcher(): Bl0 =
    (this as? yN0)?.a ?: Mj1(this)

/**
 * Always wraps, unlike the Executor overload, which returns an already wrapped dispatcher.
 */
public fun ExecutorService.asCoroutineDispatcher(): Lj1 =
    Mj1(this)

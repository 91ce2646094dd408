@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl
import kotlinx.coroutines.asCoroutineDispatcher as libraryAsCoroutineDispatcher

/**
 * Converts this executor to a dispatcher.
 *
 * If this executor wraps a dispatcher, that dispatcher is returned directly.
 */
public fun Executor.asCoroutineDispatcher(): CoroutineDispatcher =
    libraryAsCoroutineDispatcher()

/**
 * Always wraps, unlike the Executor overload, which returns an already wrapped dispatcher.
 */
public fun ExecutorService.asCoroutineDispatcher(): ExecutorCoroutineDispatcher =
    ExecutorCoroutineDispatcherImpl(this)

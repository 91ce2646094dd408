/*
 * Sealed main-thread coroutine dispatcher that also implements Delayer.
 */
package unnamed

import kotlinx.coroutines.MainCoroutineDispatcher

sealed class DelayedDispatcher private constructor() : MainCoroutineDispatcher(), Delayer {

    abstract fun getDispatcher(): DelayedDispatcher
}

package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher for background loops that are not tied to a screen.
 */
object CoroutineDispatcherProvider {
    fun dispatcher(): CoroutineDispatcher = Dispatchers.Default
}

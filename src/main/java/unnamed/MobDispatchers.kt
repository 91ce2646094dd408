package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher the Mob SDK works on when the app gives none.
 */
object MobDispatchers {
    fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.IO.limitedParallelism(3, "MobDispatcher")
}

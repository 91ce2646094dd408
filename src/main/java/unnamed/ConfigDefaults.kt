package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Exposes the Default, IO, Main and Unconfined coroutine dispatchers as static members; IO and
 * Main are read through getters on each access, the other two are stored once.
 */
internal object ConfigDefaults {
    @JvmStatic
    val defaultStyle: CoroutineDispatcher = Dispatchers.Default
    
    @JvmStatic
    val alternateStyle: CoroutineDispatcher get() = Dispatchers.IO
    
    @JvmStatic
    val textStyle: MainCoroutineDispatcher get() = Dispatchers.Main
    
    @JvmStatic
    val fallbackStyle: CoroutineDispatcher = Dispatchers.Unconfined
}

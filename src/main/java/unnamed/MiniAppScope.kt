package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** The coroutine scope of one mini-app on screen. */
class MiniAppScope(override val coroutineContext: CoroutineContext) : CoroutineScope

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** A coroutine scope on the main thread that close() cancels. */
class DefaultSession : Session {
    override val state: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun close() {
        state.cancel()
    }
}

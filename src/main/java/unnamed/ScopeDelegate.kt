package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Where the Mob SDK and its bridge launch their background work.
 */
interface ScopeDelegate {
    fun launch(block: suspend CoroutineScope.() -> Unit): Job
}

/*
 * Declares a session that exposes a coroutine scope and a close operation.
 */
package unnamed

interface Session {
    val state: kotlinx.coroutines.CoroutineScope
    fun close()
}

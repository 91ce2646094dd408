/*
 * Lets a coroutine suspend until dispatch is allowed: awaitDispatch resumes it at once when
 * activeRequests is empty, and otherwise adds a resume action to pendingActions.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import java.util.LinkedList
import java.util.Queue

import kotlin.coroutines.resume

internal object DeferredActionQueue {

    private val activeRequests = CallbackList<Subscription>()
    private val pendingActions: Queue<() -> Unit> = LinkedList()

    private fun runOrQueue(action: () -> Unit) {
        // When nothing is active the action runs inline, on the caller's thread.
        if (activeRequests.isEmpty()) action() else pendingActions.add(action)
    }

    suspend fun awaitDispatch() = suspendCancellableCoroutine { continuation ->
        runOrQueue(ResumeAction(continuation))
    }

    private class ResumeAction(private val continuation: CancellableContinuation<Unit>)
        : () -> Unit {
        override fun invoke() {
            resume()
        }

        private fun resume() {
            // A coroutine cancelled while its action waited is skipped, so a stale action does not
            // resume it.
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }
    }
}

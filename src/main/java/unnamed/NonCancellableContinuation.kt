/*
 * Scope coroutine that resumes the given continuation with its result but does not let a child's
 * failure or cancellation cancel it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.ScopeCoroutine

internal class NonCancellableContinuation<T>(
    context: CoroutineContext,
    continuation: Continuation<T>,
) : ScopeCoroutine<T>(context, continuation) {

    /**
     * Returning false refuses to handle the child's cancellation cause, so this scope stays
     * active.
     */
    override fun childCancelled(cause: Throwable): Boolean {
        return false
    }
}

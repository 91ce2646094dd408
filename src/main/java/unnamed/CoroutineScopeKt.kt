/*
 * Builds jobs and scoped suspending blocks: createScope returns a NonCancellingChildJob under an
 * optional parent, and coroutineScope runs a block on a continuation that wraps the caller's own.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

fun createScope(parent: kotlinx.coroutines.q? = null): ExceptionAwareJob {
    return NonCancellingChildJob(parent)
}

suspend inline fun <R> coroutineScope(noinline block: suspend Ql0.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutine = NonCancellableContinuation<R>(uCont.context, uCont)
        val result = startBlockOrReturn(coroutine, coroutine, block)
        // When the block suspends, the caller's frame is checked before the suspended marker is
        // handed back; otherwise the result returns directly.
        if (result === COROUTINE_SUSPENDED) checkFrameResumed(
            uCont
        )
        result
    }

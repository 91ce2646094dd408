/*
 * Passes an uncaught coroutine exception to every platform exception handler. It then attaches the
 * coroutine context as a suppressed diagnostic and hands the exception to final-resort
 * propagation.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.handlerException
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.platformExceptionHandlers
import kotlinx.coroutines.internal.propagateExceptionFinalResort
import kotlin.coroutines.CoroutineContext

fun handleUncaughtCoroutineException(context: CoroutineContext, exception: Throwable) {
    for (handler in platformExceptionHandlers) {
        try {
            handler.handleException(context, exception)
        } catch (t: Throwable) {
            // A handler that throws is reported as a combination of its own failure and the
            // original exception.
            propagateExceptionFinalResort(handlerException(exception, t))
        }
    }
    try {
        exception.addSuppressed(DiagnosticCoroutineContextException(context))
    } catch (e: Throwable) {
        // attaching the context is best-effort only
    }
    propagateExceptionFinalResort(exception)
}

package unnamed

import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlin.coroutines.CoroutineContext

/**
 * Every handler runs. One that throws does not stop the rest; its failure is wrapped with the
 * original exception and sent to the last resort.
 */
fun handleUncaughtCoroutineException(context: CoroutineContext, exception: Throwable) {
    for (handler in CoroutineExceptionHandlers.handlers()) {
        try {
            handler.handleException(context, exception)
        } catch (t: Throwable) {
            CoroutineExceptionHandlers.propagateFinalResort(HandlerExceptions.wrap(exception, t))
        }
    }
    // Failing to attach the context is ignored so the original exception still reaches the last
    // resort.
    try {
        ThrowableExtensions.addSuppressed(exception, DiagnosticCoroutineContextException(context))
    } catch (e: Throwable) {
        // attaching the context is best-effort only
    }
    CoroutineExceptionHandlers.propagateFinalResort(exception)
}

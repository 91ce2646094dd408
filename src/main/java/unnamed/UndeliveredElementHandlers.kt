package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

/**
 * Runs the handler and passes any resulting exception, with the context, to handleCoroutineException.
 */
@OptIn(InternalCoroutinesApi::class)
fun <E> callOnUndelivered(
    handler: Function1<E, Unit>,
    element: E,
    context: CoroutineContext
) {
    val undeliveredException =
        invokeUndeliveredHandler(handler, element, null)
    if (undeliveredException != null) {
        handleCoroutineException(context, undeliveredException)
    }
}

fun <E> invokeUndeliveredHandler(
    handler: Function1<E, Unit>,
    element: E,
    existingException: UndeliveredElementException? = null
): UndeliveredElementException? {
    return try {
        handler.invoke(element)
        existingException
    } catch (throwable: Throwable) {
        // A new exception wraps the throwable unless one exists for a different cause; then the
        // throwable joins it as suppressed.
        if (existingException == null || existingException.cause === throwable) {
            UndeliveredElementException(
                "Exception in undelivered element handler for $element",
                throwable
            )
        } else {
            existingException.addSuppressed(throwable)
            existingException
        }
    }
}

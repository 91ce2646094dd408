package unnamed

import kotlinx.coroutines.internal.UndeliveredElementException
import kotlin.coroutines.CoroutineContext

/**
 * Runs the handler and passes any resulting exception, with the context, to Kl0.a.
 */
fun <E> callOnUndelivered(
    handler: Function1<E, Unit>,
    element: E,
    context: CoroutineContext
) {
    val undeliveredException =
        invokeUndeliveredHandler(handler, element, null)
    if (undeliveredException != null) {
        Kl0.a(context, undeliveredException)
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
        // throwable joins it via sj1.a.
        if (existingException == null || existingException.cause === throwable) {
            UndeliveredElementException(
                "Exception in undelivered element handler for $element",
                throwable
            )
        } else {
            sj1.a(existingException, throwable)
            existingException
        }
    }
}

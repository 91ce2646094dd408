package unnamed

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.c

internal fun CancellableContinuation<*>.disposeOnCancellation(handle: DisposeHandle) =
    setCancelHandler(DisposeHandleAdapter(handle))

// Reuses the delegate's continuation when it can be reset, otherwise creates a new one.
@Suppress("UNCHECKED_CAST")
internal fun <T> getOrCreateContinuation(delegate: Continuation<T>): CancellableContinuationImpl<T> {
    // A delegate that cannot supply a continuation always gets a new one.
    if (delegate !is CancellableContinuationProvider) return CancellableContinuationImpl(delegate, 1)

    (delegate.cancellableContinuation as CancellableContinuationImpl<T>?)?.takeIf { it.M() }?.let { return it }
    return CancellableContinuationImpl(delegate, 2)
}

/**
 * Only CancellableContinuationImpl is accepted; any other implementation throws
 * UnsupportedOperationException.
 */
internal fun <T> CancellableContinuation<in T>.setCancelHandler(handler: c): Unit =
    when (this) {
        is CancellableContinuationImpl<*> -> F(handler)
        else -> throw UnsupportedOperationException("third-party implementation of CancellableContinuation is not supported")
    }

/*
 * Reaches internal kotlinx.coroutines continuation classes, with visibility checks suppressed. It
 * obtains a CancellableContinuationImpl for a delegate and attaches cancel handlers to it,
 * including one that disposes a DisposableHandle when the continuation is cancelled.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancelHandler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.DisposeOnCancel
import kotlinx.coroutines.internal.DispatchedContinuation

internal fun CancellableContinuation<*>.disposeOnCancellation(handle: DisposableHandle) =
    setCancelHandler(DisposeOnCancel(handle))

// Reuses the delegate's continuation when it can be reset, otherwise creates a new one.
@Suppress("UNCHECKED_CAST")
internal fun <T> getOrCreateContinuation(delegate: Continuation<T>): CancellableContinuationImpl<T> {
    // Only a DispatchedContinuation is asked for a reusable instance; any other delegate gets a
    // new one.
    if (delegate !is DispatchedContinuation) return CancellableContinuationImpl(delegate, 1)

    (delegate.claimReusableCancellableContinuation() as CancellableContinuationImpl<T>?)?.takeIf { it.resetStateReusable() }?.let { return it }
    // Reached when nothing was claimed or when the claimed instance would not reset its state.
    return CancellableContinuationImpl(delegate, 2)
}

/**
 * Only CancellableContinuationImpl is handled; any other implementation throws, and
 * disposeOnCancellation throws with it.
 */
internal fun <T> CancellableContinuation<in T>.setCancelHandler(handler: CancelHandler): Unit =
    when (this) {
        is CancellableContinuationImpl<*> -> invokeOnCancellationInternal(handler)
        else -> throw UnsupportedOperationException("third-party implementation of CancellableContinuation is not supported")
    }

/*
 * Continuation helpers: wrapCompletion only casts, so no wrapping object is created and the same
 * continuation is returned.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * The cast from Continuation<in T> to Continuation<T> is unchecked, but generics are erased, so it
 * cannot fail at runtime.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> wrapCompletion(completion: Continuation<in T>): Continuation<T> = completion as Continuation<T>

// Intentionally does nothing.
public fun checkFrame(frame: Continuation<*>) {
}

// Intentionally does nothing.
public fun checkFrameResumed(frame: Continuation<*>) {
}

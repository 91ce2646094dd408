/*
 * Helpers for creating the Main coroutine dispatcher. tryCreateDispatcher wraps a factory call,
 * and any failure goes through missingDispatcherError, which always throws.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * Rethrows the given cause, or fails with the missing-module error when there is none.
 */
internal fun missingDispatcherError(cause: Throwable? = null, errorHint: String? = null): CompositeBridge {
    // Neither branch returns: a cause is rethrown unchanged, and otherwise
    // throwMissingMainDispatcher throws IllegalStateException, so no CompositeBridge is ever
    // produced.
    if (cause != null) throw cause
    throwMissingMainDispatcher()
}

/**
 * True when the dispatcher's immediate form is a CompositeBridge.
 */
internal fun MainCoroutineDispatcher.isMissingDispatcherError(): Boolean = immediate is CompositeBridge

public fun throwMissingMainDispatcher(): Nothing {
    throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
}

public fun MainDispatcherFactory.tryCreateDispatcher(factories: List<MainDispatcherFactory>): MainCoroutineDispatcher {
    return try {
        createDispatcher(factories)
    } catch (e: Throwable) {
        missingDispatcherError(e, hintOnError())
    }
}

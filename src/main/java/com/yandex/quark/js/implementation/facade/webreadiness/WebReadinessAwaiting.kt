package com.yandex.quark.js.implementation.facade.webreadiness

import com.yandex.quark.annotations.InternalApi

/**
 * Suspends until the web side reports that it is ready
 */
@InternalApi
public interface WebReadinessAwaiting {
    /**
     * Returns normally once readiness is reported; cancelling the caller ends the wait.
     */
    public suspend fun awaitReadiness()
}

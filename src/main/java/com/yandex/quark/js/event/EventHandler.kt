package com.yandex.quark.js.event

import com.yandex.quark.annotations.InternalApi

/**
 * Interface of entity which can handle events. Register implementations
 * using [EventHandlerRegistry].
 */
@InternalApi
interface EventHandler {

    /**
     * Emit event to [EventHandler].
     *
     * @param event event to handle. handling of this event depends to current [EventHandler]
     *              implementation. Callee has no contract about what exactly this method does.
     */
    suspend fun <T> handle(event: Event<T>)

    /**
     * Is [EventHandler] matches to [event]
     *
     * @param event event to handle
     * @return true if matches, false otherwise
     */
    fun <T> isApplicable(event: Event<T>): Boolean
}

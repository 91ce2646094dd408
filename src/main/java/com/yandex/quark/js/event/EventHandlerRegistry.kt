package com.yandex.quark.js.event

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.utils.Disposable

/**
 * Registry for [EventHandler]
 */
@InternalApi
interface EventHandlerRegistry {

    /**
     * Register [eventHandler].
     *
     * @param eventHandler [EventHandler] to register.
     * @return [Disposable] to unregister / free resource allocated for [eventHandler]
     */
    fun registerEventHandler(eventHandler: EventHandler): Disposable
}

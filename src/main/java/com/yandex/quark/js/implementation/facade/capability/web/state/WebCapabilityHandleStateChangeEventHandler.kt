/*
 * Forwards a state change that the page reports for one of its capabilities to
 * WebCapabilityRegistry.notifyStateChanged, keyed by capability id and carrying the payload's new
 * state unchanged.
 */
package com.yandex.quark.js.implementation.facade.capability.web.state

import com.yandex.quark.capability.CapabilityId
import com.yandex.quark.js.event.Event
import com.yandex.quark.js.event.EventHandler
import com.yandex.quark.js.implementation.facade.capability.web.WebCapabilityRegistry

/** Passes a web capability's new state to the registry. */
internal class WebCapabilityHandleStateChangeEventHandler(
    private val registry: WebCapabilityRegistry,
) : EventHandler {
    override fun <T> isApplicable(event: Event<T>): Boolean = event is Event.WebCapabilityHandleStateChangeEvent

    override suspend fun <T> handle(event: Event<T>) {
        // handle must receive only events that isApplicable accepted, or this cast throws.
        val payload = (event as Event.WebCapabilityHandleStateChangeEvent).payload
        registry.notifyStateChanged(CapabilityId(payload.capabilityId), payload.newState)
    }
}

/*
 * Removes a capability from the WebCapabilityRegistry when the page withdraws it, keyed only by
 * the capability id in the event's payload.
 */
package com.yandex.quark.js.implementation.facade.capability.web.registration

import com.yandex.quark.capability.CapabilityId
import com.yandex.quark.js.event.Event
import com.yandex.quark.js.event.EventHandler
import com.yandex.quark.js.implementation.facade.capability.web.WebCapabilityRegistry

/** Takes out the capabilities the web page withdraws. */
internal class UnregisterWebCapabilityEventHandler(
    private val registry: WebCapabilityRegistry,
) : EventHandler {
    override fun <T> isApplicable(event: Event<T>): Boolean = event is Event.UnregisterWebCapabilityEvent

    override suspend fun <T> handle(event: Event<T>) {
        // The cast is valid only for events that isApplicable accepted.
        registry.unregister(CapabilityId((event as Event.UnregisterWebCapabilityEvent).payload.id))
    }
}

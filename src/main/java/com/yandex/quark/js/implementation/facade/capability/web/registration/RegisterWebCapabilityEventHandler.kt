/*
 * Maps a register-web-capability event from the page onto a WebCapabilityInfo and adds it to the
 * WebCapabilityRegistry, which the unregister and state-change handlers also update.
 */
package com.yandex.quark.js.implementation.facade.capability.web.registration

import com.yandex.quark.capability.CapabilityId
import com.yandex.quark.capability.DirectiveName
import com.yandex.quark.js.event.Event
import com.yandex.quark.js.event.EventHandler
import com.yandex.quark.js.implementation.facade.capability.web.WebCapabilityInfo
import com.yandex.quark.js.implementation.facade.capability.web.WebCapabilityRegistry

/** Registers the capabilities the web page announces. */
internal class RegisterWebCapabilityEventHandler(
    private val registry: WebCapabilityRegistry,
) : EventHandler {
    override fun <T> isApplicable(event: Event<T>): Boolean = event is Event.RegisterWebCapabilityEvent

    override suspend fun <T> handle(event: Event<T>) {
        val payload = (event as Event.RegisterWebCapabilityEvent).payload
        // Directive names are wrapped and collected into a set, so repeated names in the page's
        // list collapse; for example, ["a","a","b"] gives two names.
        registry.register(
            WebCapabilityInfo(
                id = CapabilityId(payload.id),
                currentState = payload.initialState,
                supportedDirectives = payload.supportedDirectives.map(::DirectiveName).toSet(),
            )
        )
    }
}

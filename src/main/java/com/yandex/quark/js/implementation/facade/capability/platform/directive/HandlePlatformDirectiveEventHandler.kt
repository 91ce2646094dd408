/*
 * Forwards a platform-directive event from the page to the native capability it names. The
 * payload's data becomes a JSON or binary directive payload, and the capability id, directive name
 * and payload go to PlatformCapabilityRegistry.handleDirective.
 */
package com.yandex.quark.js.implementation.facade.capability.platform.directive

import com.yandex.quark.capability.CapabilityId
import com.yandex.quark.capability.Directive
import com.yandex.quark.capability.DirectiveName
import com.yandex.quark.capability.DirectivePayload
import com.yandex.quark.js.event.Event
import com.yandex.quark.js.event.EventHandler
import com.yandex.quark.js.implementation.facade.capability.platform.PlatformCapabilityRegistry
import com.yandex.quark.logger.Logger
import com.yandex.quark.platform.utils.json.JsonConverter

/**
 * Hands a directive the web page sends to a native (platform) capability to that capability. The
 * directive data goes as JSON when the page sent JSON, else as its binary proto.
 */
internal class HandlePlatformDirectiveEventHandler(
    private val logger: Logger,
    private val platformCapabilityRegistry: PlatformCapabilityRegistry,
    private val jsonConverter: JsonConverter,
) : EventHandler {
    override fun <T> isApplicable(event: Event<T>): Boolean = event is Event.HandlePlatformDirectiveEvent

    override suspend fun <T> handle(event: Event<T>) {
        // The cast holds only for events that isApplicable accepted; any other event makes it
        // throw.
        val payload = (event as Event.HandlePlatformDirectiveEvent).payload
        val data = payload.directiveData
        // JSON is taken over binary when both are present; for example, data with both fields
        // yields DirectivePayload.Json. With neither, the result is null and the event is dropped
        // below.
        val directivePayload = data.jsonRepresentation?.let { DirectivePayload.Json(it) }
            ?: data.binaryRepresentation?.let { DirectivePayload.Binary(it) }
        if (directivePayload == null) {
            logger.warn(TAG, "Directive ${payload.directiveName} for ${payload.capabilityId} has no data")
            return
        }
        platformCapabilityRegistry.handleDirective(
            CapabilityId(payload.capabilityId),
            Directive(DirectiveName(payload.directiveName), directivePayload),
        )
    }

    private companion object {
        const val TAG = "HandlePlatformDirective"
    }
}

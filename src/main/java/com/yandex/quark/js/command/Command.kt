/*
 * Models a closed set of named commands, each pairing a fixed type string with a payload object
 * that can be turned into a JSON string. A caller builds a concrete command, reads its type, and
 * calls serializePayload. That method wraps the subclass's encoding in a Result, so encoding
 * failures come back as values instead of thrown exceptions. Commands without data share a base
 * whose payload always serializes to an empty string. The others encode their nested Serializable
 * Payload class with the Json instance passed in.
 */
package com.yandex.quark.js.command

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.toQuarkResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Being sealed, the set of commands is fixed at compile time, so a when over a Command can cover
 * every case without an else branch.
 */
@InternalApi
sealed class Command<Payload>(
    val type: String,
    val payload: Payload
) {
    /**
     * Uses the default Json configuration unless another instance is passed. runCatching catches
     * any exception from serializePayloadImpl, and toQuarkResult converts the outcome.
     */
    fun serializePayload(json: Json = Json): Result<String, Throwable> =
        runCatching { serializePayloadImpl(json) }.toQuarkResult()

    /**
     * Implementations only encode and need not catch anything, because serializePayload already
     * does.
     */
    protected abstract fun serializePayloadImpl(json: Json): String

    /**
     * The payload is a new EmptyPayload object that is never encoded, so the result is an empty
     * string rather than a JSON object such as {}.
     */
    sealed class EmptyPayloadCommand(type: String) : Command<EmptyPayload>(type, EmptyPayload()) {
        final override fun serializePayloadImpl(json: Json): String = ""
    }

    data object NotifyAllMainPlatformCapabilitiesAddedCommand :
        EmptyPayloadCommand("notifyAllMainPlatformCapabilitiesAdded")

    class RegisterSupportedFeaturesCommand(
        features: List<String>
    ) : Command<RegisterSupportedFeaturesCommand.Payload>(
        "registerSupportedFeatures",
        Payload(features)
    ) {
        /**
         * Uses the generated serializer for Payload, so features ["a","b"] encodes as
         * {"features":["a","b"]}.
         */
        override fun serializePayloadImpl(json: Json): String =
            json.encodeToString(payload)

        @Suppress("APIIncompatibility")
        @Serializable
        data class Payload(
            val features: List<String>
        )
    }

    class RegisterPlatformCapabilityCommand(
        id: String,
        initialState: String?,
        supportedDirectives: List<String>,
        isLocal: Boolean?
    ) : Command<RegisterPlatformCapabilityCommand.Payload>(
        "registerPlatformCapability",
        Payload(id, initialState, supportedDirectives, isLocal)
    ) {
        override fun serializePayloadImpl(json: Json): String =
            json.encodeToString(payload)

        @Suppress("APIIncompatibility")
        @Serializable
        data class Payload(
            @SerialName("capabilityId")
            val id: String,
            val initialState: String?,
            val supportedDirectives: List<String>,
            val isLocal: Boolean?
        )
    }

    class UnregisterPlatformCapabilityCommand(
        id: String
    ) : Command<UnregisterPlatformCapabilityCommand.Payload>(
        "unregisterPlatformCapability",
        Payload(id)
    ) {
        override fun serializePayloadImpl(json: Json): String =
            json.encodeToString(payload)

        @Suppress("APIIncompatibility")
        @Serializable
        data class Payload(
            @SerialName("capabilityId")
            val id: String
        )
    }

    class SendPlatformCapabilityStateCommand(
        capabilityId: String,
        newState: String
    ) : Command<SendPlatformCapabilityStateCommand.Payload>(
        "sendPlatformCapabilityState",
        Payload(capabilityId, newState)
    ) {
        override fun serializePayloadImpl(json: Json): String =
            json.encodeToString(payload)

        @Suppress("APIIncompatibility")
        @Serializable
        data class Payload(
            val capabilityId: String,
            val newState: String
        )
    }

    class SendPlatformCapabilityEventCommand(
        capabilityId: String,
        event: String
    ) : Command<SendPlatformCapabilityEventCommand.Payload>(
        "sendPlatformCapabilityEvent",
        Payload(capabilityId, event)
    ) {
        override fun serializePayloadImpl(json: Json): String =
            json.encodeToString(payload)

        @Suppress("APIIncompatibility")
        @Serializable
        data class Payload(
            val capabilityId: String,
            val event: String
        )
    }

    class HandleWebDirectiveCommand(
        capabilityId: String,
        directiveName: String,
        directiveData: String
    ) : Command<HandleWebDirectiveCommand.Payload>(
        "handleWebDirective",
        Payload(capabilityId, directiveName, directiveData)
    ) {
        override fun serializePayloadImpl(json: Json): String =
            json.encodeToString(payload)

        @Suppress("APIIncompatibility")
        @Serializable
        data class Payload(
            val capabilityId: String,
            val directiveName: String,
            val directiveData: String
        )
    }

    class SendDirectiveCommand(
        directiveName: String,
        directiveData: String
    ) : Command<SendDirectiveCommand.Payload>(
        "sendDirective",
        Payload(directiveName, directiveData)
    ) {
        override fun serializePayloadImpl(json: Json): String =
            json.encodeToString(payload)

        @Suppress("APIIncompatibility")
        @Serializable
        data class Payload(
            val directiveName: String,
            val directiveData: String
        )
    }
}

/*
 * Rewrites the JSON capability state carried by commands and events, and passes every other
 * payload through unchanged. Commands carrying platform state go through
 * applyToPlatformCapabilityState. It unwraps the single {jsonName: {...}} entry and puts the
 * mapped type under "@type" inside the inner object. Events carrying web state go through
 * applyToWebCapabilityState, which does the reverse. Each conversion runs inside runCatching, so
 * bad JSON, a wrong shape or an unknown name comes back as a Result failure instead of an
 * exception.
 */
package com.yandex.quark.js.implementation.common

import com.yandex.quark.CapabilityNameMapper
import com.yandex.quark.js.JsData
import com.yandex.quark.js.JsDataType
import com.yandex.quark.js.command.Command
import com.yandex.quark.js.event.Event
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok
import com.yandex.quark.utils.toQuarkResult
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/**
 * Converts capability states between the platform form `{"<jsonName>": {...}}`
 * and the web form `{"@type": "<type>", ...}`.
 */
internal class CapabilityStatePatch {

    /**
     * The when has no else branch, so a new command subtype must be listed here before this
     * compiles. Only the two state-bearing commands are rebuilt; every other command is returned
     * as is.
     */
    fun applyTo(command: Command<*>): Result<Command<*>, Throwable> {
        return when (command) {
            is Command.RegisterPlatformCapabilityCommand -> applyTo(command)

            Command.NotifyAllMainPlatformCapabilitiesAddedCommand,
            is Command.HandleWebDirectiveCommand,
            is Command.RegisterSupportedFeaturesCommand,
            is Command.SendDirectiveCommand,
            is Command.SendPlatformCapabilityEventCommand,
            is Command.UnregisterPlatformCapabilityCommand -> ok(command)

            is Command.SendPlatformCapabilityStateCommand -> applyTo(command)
        }
    }

    /**
     * Only registration and state-change events carry web-form state and are converted; the other
     * events pass through unchanged.
     */
    fun applyTo(event: Event<*>): Result<Event<*>, Throwable> {
        return when (event) {
            is Event.HandleDirectiveEvent,
            is Event.HandlePlatformDirectiveEvent,
            is Event.UnregisterWebCapabilityEvent,
            is Event.UpdateSupportedFeaturesEvent,
            is Event.WebReadyEvent -> ok(event)

            is Event.RegisterWebCapabilityEvent -> applyTo(event)
            is Event.WebCapabilityHandleStateChangeEvent -> applyTo(event)
        }
    }

    private fun applyTo(
        command: Command.RegisterPlatformCapabilityCommand
    ): Result<Command.RegisterPlatformCapabilityCommand, Throwable> {
        // A command registered without an initial state has nothing to convert and is returned
        // unchanged.
        val initialState = command.payload.initialState ?: return ok(command)

        // Rebuilds the command around the converted state, copying id, supportedDirectives and
        // isLocal from the old payload.
        return applyToPlatformCapabilityState(initialState).mapSuccess { patchedCapabilityState ->
            Command.RegisterPlatformCapabilityCommand(
                id = command.payload.id,
                initialState = patchedCapabilityState,
                supportedDirectives = command.payload.supportedDirectives,
                isLocal = command.payload.isLocal,
            )
        }
    }

    private fun applyTo(
        command: Command.SendPlatformCapabilityStateCommand
    ): Result<Command.SendPlatformCapabilityStateCommand, Throwable> {
        return applyToPlatformCapabilityState(command.payload.newState).mapSuccess {
            patchedCapabilityState ->
            Command.SendPlatformCapabilityStateCommand(
                command.payload.capabilityId,
                patchedCapabilityState
            )
        }
    }

    private fun applyTo(
        event: Event.RegisterWebCapabilityEvent
    ): Result<Event.RegisterWebCapabilityEvent, Throwable> {
        // With no JSON representation there is nothing to convert. Otherwise the payload copy gets
        // the converted state tagged as JsDataType.JSON.
        val newState = event.payload.initialState.jsonRepresentation ?: return ok(event)
        return applyToWebCapabilityState(newState).mapSuccess { patchedCapabilityState ->
            Event.RegisterWebCapabilityEvent(
                event.payload.copy(
                    initialState = JsData(JsDataType.JSON, patchedCapabilityState)
                )
            )
        }
    }

    private fun applyTo(
        event: Event.WebCapabilityHandleStateChangeEvent
    ): Result<Event.WebCapabilityHandleStateChangeEvent, Throwable> {
        val newState = event.payload.newState.jsonRepresentation ?: return ok(event)
        return applyToWebCapabilityState(newState).mapSuccess { patchedCapabilityState ->
            Event.WebCapabilityHandleStateChangeEvent(
                event.payload.copy(
                    newState = JsData(JsDataType.JSON, patchedCapabilityState)
                )
            )
        }
    }

    private fun applyToPlatformCapabilityState(
        capabilityState: String
    ): Result<String, Throwable> {
        return runCatching {
            val originalJsonMap =
                Json.decodeFromString<JsonObject>(capabilityState)

            // Exactly one key is required, so {} or an object holding two names fails here.
            require(originalJsonMap.size == 1) {
                "Capability state must contain exactly one entry, but found ${originalJsonMap.size}"
            }

            val capabilityName = originalJsonMap.keys.first()
            val capabilityContent = originalJsonMap[capabilityName]

            // The value under the name must itself be an object, so {"n": 5} or an array fails.
            val capabilityPayload = capabilityContent as? JsonObject
                ?: throw IllegalArgumentException("Capability value must be a JSON object")

            val capabilityType = capabilityNameMapper.mapJsonNameToType(capabilityName)
                ?: throw IllegalArgumentException("Unknown capability JSON name: $capabilityName")

            val modifiedCapabilityPayload = capabilityPayload.toMutableMap()
            // Any "@type" already in the payload is overwritten. Example: {"n": {"a": 1}} with n
            // mapped to T becomes {"a": 1, "@type": "T"}, and the outer key is dropped.
            modifiedCapabilityPayload[CAPABILITY_TYPE] = JsonPrimitive(capabilityType)

            JsonObject(modifiedCapabilityPayload).toString()
        }.toQuarkResult()
    }

    private fun applyToWebCapabilityState(
        capabilityState: String
    ): Result<String, Throwable> {
        return runCatching {
            val originalJsonMap = Json.decodeFromString<JsonObject>(
                capabilityState
            ).toMutableMap()

            // Извлекаем @type и удаляем его из payload
            val capabilityType = originalJsonMap.remove(CAPABILITY_TYPE)
                ?.jsonPrimitive
                ?.takeIf { it.isString }
                ?.content ?: throw IllegalArgumentException("Capability state must contains @type")

            // An unknown type fails here, just as a missing or non-string "@type" did above. A
            // non-primitive "@type" already failed inside jsonPrimitive.
            val capabilityJsonName = capabilityNameMapper.mapTypeToJsonName(capabilityType)
                ?: throw IllegalArgumentException("Unknown capability type: $capabilityType")

            // "@type" was removed above, so the wrapped object holds only the remaining fields.
            // Example: {"@type": "T", "a": 1} with T mapped to n becomes {"n": {"a": 1}}, the
            // inverse of the platform conversion.
            val resultMap = mapOf(
                capabilityJsonName to JsonObject(originalJsonMap)
            )
            JsonObject(resultMap).toString()
        }.toQuarkResult()
    }

    private companion object {
        private const val CAPABILITY_TYPE = "@type"
    }

    private val capabilityNameMapper = CapabilityNameMapper()
}

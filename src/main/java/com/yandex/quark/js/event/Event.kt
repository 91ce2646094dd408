/*
 * Turns a message from the JS side, given as a type string and a JSON payload text, into a typed
 * Event. The companion of Event keeps a map from each type string to the factory object of one
 * nested subclass, and its create looks up that factory and hands both strings to it. Each
 * subclass companion gives EventFactory.Base its type string, a decoder that turns the payload
 * text into its Payload, and its constructor. A new event only becomes reachable through create
 * once its companion is added to the list in factoryByType.
 */
package com.yandex.quark.js.event

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.js.JsData
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The private constructor means only classes nested in this body can extend Event. The out
 * variance lets an event with any payload type be returned as Event<Any>.
 */
@InternalApi
sealed class Event<out Payload> private constructor(
    val type: String,
    val payload: Payload
) {

    companion object : EventFactory<Any> {
        /**
         * Built on the first use, not when the class loads. associateBy keys each factory by its
         * eventType, and if two factories share a type string, the one later in the list wins.
         */
        private val factoryByType: Map<String, EventFactory.Base<out Any>> by lazy {
            listOf(
                UpdateSupportedFeaturesEvent,
                HandleDirectiveEvent,
                HandlePlatformDirectiveEvent,
                RegisterWebCapabilityEvent,
                UnregisterWebCapabilityEvent,
                WebCapabilityHandleStateChangeEvent,
                WebReadyEvent
            ).associateBy { it.eventType }
        }

        /**
         * An unknown type falls to the elvis branch. For example, create("foo", "{}") returns
         * fail(IncompatibleType), while "webReady" reaches WebReadyEvent's factory.
         */
        override fun create(type: String, payload: String): Result<Event<Any>, EventFactory.Error> {
            return factoryByType[type]?.create(type, payload) ?: fail(EventFactory.Error.IncompatibleType)
        }
    }

    class HandleDirectiveEvent(
        payload: Payload
    ) : Event<HandleDirectiveEvent.Payload>(eventType, payload) {
        /**
         * The decoder lets kotlinx Json read the payload text into Payload, so the JSON must have
         * both fields named below.
         */
        companion object : EventFactory.Base<Payload>(
            "handleDirective",
            { Json.decodeFromString(it) },
            ::HandleDirectiveEvent
        )

        @Serializable
        data class Payload(
            val directiveName: String,
            val directiveData: JsData
        )
    }

    class HandlePlatformDirectiveEvent(payload: Payload) :
        Event<HandlePlatformDirectiveEvent.Payload>(eventType, payload) {

        companion object : EventFactory.Base<Payload>(
            "handlePlatformCapabilityDirective",
            { Json.decodeFromString(it) },
            ::HandlePlatformDirectiveEvent
        )

        @Serializable
        data class Payload(
            val capabilityId: String,
            val directiveName: String,
            val directiveData: JsData
        )
    }

    /**
     * The literal passed to Event must match the companion's type string, or type would differ
     * from the map key.
     */
    class RegisterWebCapabilityEvent(payload: Payload) :
        Event<RegisterWebCapabilityEvent.Payload>("registerWebCapability", payload) {

        companion object : EventFactory.Base<Payload>(
            "registerWebCapability",
            { Json.decodeFromString(it) },
            ::RegisterWebCapabilityEvent
        )

        @Serializable
        data class Payload(
            val id: String,
            val initialState: JsData,
            val supportedDirectives: List<String>
        )
    }

    class UnregisterWebCapabilityEvent(payload: Payload) :
        Event<UnregisterWebCapabilityEvent.Payload>(eventType, payload) {

        companion object : EventFactory.Base<Payload>(
            "unregisterWebCapability",
            { Json.decodeFromString(it) },
            ::UnregisterWebCapabilityEvent
        )

        @Serializable
        data class Payload(
            val id: String
        )
    }

    class UpdateSupportedFeaturesEvent(payload: Payload) :
        Event<UpdateSupportedFeaturesEvent.Payload>(eventType, payload) {

        companion object : EventFactory.Base<Payload>(
            "updateSupportedFeatures",
            { Json.decodeFromString(it) },
            ::UpdateSupportedFeaturesEvent
        )

        @Serializable
        data class Payload(
            val supportedFeatures: List<String>
        )
    }

    class WebCapabilityHandleStateChangeEvent(payload: Payload) :
        Event<WebCapabilityHandleStateChangeEvent.Payload>(eventType, payload) {

        companion object : EventFactory.Base<Payload>(
            "webCapabilityStateChanged",
            { Json.decodeFromString(it) },
            ::WebCapabilityHandleStateChangeEvent
        )

        @Serializable
        data class Payload(
            val capabilityId: String,
            val newState: JsData
        )
    }

    class WebReadyEvent : Event<Unit>(eventType, Unit) {
        /**
         * The decoder ignores the payload text, so any payload under "webReady" yields a
         * WebReadyEvent with a Unit payload.
         */
        companion object : EventFactory.Base<Unit>("webReady", { }, { WebReadyEvent() })
    }
}

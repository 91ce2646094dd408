package com.yandex.quark.js.event

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.fail
import com.yandex.quark.utils.toQuarkResult

/**
 * Fabric for [Event].
 */
@InternalApi
interface EventFactory<T> {

    /**
     * Try to parse [type] and [payload] into [Event].
     *
     * @param type Event type.
     * @param payload Event payload.
     * @return [Result.Success] containing [Event] on success or [Result.Failure] with the reason otherwise.
     */
    fun create(type: String, payload: String): Result<Event<T>, Error>

    /**
     * Error returned from [EventFactory].
     */
    sealed class Error(val message: String) {
        /**
         * Failed to parse payload.
         */
        class FailedToDeserializePayload(message: String) : Error(message)

        /**
         * Payload type and expected type do not match.
         */
        data object IncompatibleType : Error("Incompatible type")
    }

    /**
     * Accepts only events whose type equals [eventType]. Any other type yields
     * [Error.IncompatibleType].
     */
    open class Base<T>(
        val eventType: String,
        private val payloadDeserializer: (jsPayload: String) -> T,
        private val eventCreator: (T) -> Event<T>,
    ) : EventFactory<T> {

        override fun create(
            type: String,
            payload: String
        ): Result<Event<T>, Error> {
            // The exact, case-sensitive type match is checked first, so the deserializer never
            // runs on a payload of another type.
            return if (type == eventType) {
                // A deserializer exception becomes FailedToDeserializePayload. A null exception
                // message becomes an empty string.
                runCatching {
                    payloadDeserializer(payload)
                }.toQuarkResult()
                    .mapSuccess(eventCreator)
                    .mapFailure { Error.FailedToDeserializePayload(it.message ?: "") }
            } else {
                fail(Error.IncompatibleType)
            }
        }
    }
}

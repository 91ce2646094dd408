/*
 * Decides whether a backend reply is a result or an error before decoding it. The reply is read
 * once as a JsonElement and checked for error markers. It is then decoded from that element by the
 * value serializer or the error serializer, using the decoder's own Json settings.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Reads a backend reply: an object with `"status": "error"`, an `errors` list or an OAuth `error`
 * is the error data, anything else the result. JSON only.
 */
class RequestCallbackSerializer<T, E>(
    private val valueSerializer: KSerializer<T>,
    private val errorSerializer: KSerializer<E>,
) : KSerializer<RequestCallback<T, E>> {

    /**
     * An empty class descriptor; the real shape comes from whichever inner serializer runs.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("RequestCallback")

    override fun deserialize(decoder: Decoder): RequestCallback<T, E> {
        val jsonDecoder = decoder as? JsonDecoder ?: throw SerializationException("backend replies are JSON")
        val element = jsonDecoder.decodeJsonElement()
        // Only a JSON object can be an error; an array or primitive reply always decodes as
        // Success. Only the keys' presence counts: {"status":"ok","error":null} is treated as an
        // error.
        val isError = element is JsonObject && (
            (element["status"] as? JsonPrimitive)?.content == "error" || "errors" in element || "error" in element
            )
        return if (isError) {
            RequestCallback.Failure(jsonDecoder.json.decodeFromJsonElement(errorSerializer, element))
        } else {
            RequestCallback.Success(jsonDecoder.json.decodeFromJsonElement(valueSerializer, element))
        }
    }

    /**
     * Writes the inner value with no wrapper, so on reading the two sides are told apart only by
     * the error markers above.
     */
    override fun serialize(encoder: Encoder, value: RequestCallback<T, E>) {
        val jsonEncoder = encoder as? JsonEncoder ?: throw SerializationException("backend replies are JSON")
        when (value) {
            is RequestCallback.Success -> jsonEncoder.encodeSerializableValue(valueSerializer, value.value)
            is RequestCallback.Failure -> jsonEncoder.encodeSerializableValue(errorSerializer, value.errorData)
        }
    }
}

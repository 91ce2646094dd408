/*
 * Encodes a UUID as its string form. When decoding it accepts either a bare JSON string or an
 * object holding the value under a "uuid" key. The whole element is read as a tree first so the
 * two shapes can be told apart, and any decoder that is not JSON-based is rejected.
 */
package com.yandex.quark.utils.serializers

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object UUIDSerializer : KSerializer<UUID> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: UUID) =
        encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): UUID {
        // Only JsonDecoder offers decodeJsonElement, so other formats fail here with
        // IllegalStateException.
        val jsonBased = decoder as? JsonDecoder ?: error("UUIDSerializer only works with JSON")
        val jsonTree: JsonElement = jsonBased.decodeJsonElement()
        var uuid: UUID? = null
        if (jsonTree is JsonObject) {
            // Handle object-based syntax {"uuid":"..."}
            uuid = UUID.fromString(jsonTree.jsonObject["uuid"]?.jsonPrimitive?.content ?: error("missed field uuid in $jsonTree"))
        } else if (jsonTree is JsonPrimitive) {
            // Handle primitive syntax ("...")
            uuid = UUID.fromString(jsonTree.content)
        }
        // Only a JSON array leaves uuid null here, because malformed text has already thrown
        // IllegalArgumentException from UUID.fromString.
        return uuid ?: error("Failed to deserialize uuid")
    }
}

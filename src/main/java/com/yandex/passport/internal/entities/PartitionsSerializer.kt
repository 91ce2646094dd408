/*
 * Serializes Partitions as a JSON list of strings, one per PassportPartition value. Decoding reads
 * the raw JSON tree, so it works only with a JSON decoder, while encoding writes each value as an
 * indexed string element of a collection.
 */
package com.yandex.passport.internal.entities

import com.yandex.passport.api.PassportPartition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.listSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal object PartitionsSerializer : KSerializer<Partitions> {
    override val descriptor: SerialDescriptor = listSerialDescriptor(
        PrimitiveSerialDescriptor(
            "partition",
            PrimitiveKind.STRING
        )
    )

    override fun deserialize(decoder: Decoder): Partitions {
        // Any non-JSON format fails here with IllegalArgumentException.
        require(decoder is JsonDecoder)
        // jsonArray throws unless the top level is an array, and jsonPrimitive throws for nested
        // objects or arrays; ["a","b"] yields two partitions, and a number such as [1] yields
        // partition "1".
        return Partitions(decoder.decodeJsonElement().jsonArray.map { element -> element.jsonPrimitive.content }.map {
            PassportPartition(it)
        })
    }

    override fun serialize(encoder: Encoder, value: Partitions) {
        // The element count is passed up front so the collection encoder knows its size.
        val composite = encoder.beginCollection(descriptor, value.count())
        value.forEachIndexed { index, element ->
            composite.encodeStringElement(descriptor, index, element.value)
        }
        composite.endStructure(descriptor)
    }
}

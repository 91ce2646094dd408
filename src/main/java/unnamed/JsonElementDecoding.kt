/*
 * Decodes a kotlinx.serialization JsonElement tree into a value by picking the tree decoder that
 * matches the node kind and letting the deserializer drive it. A second function decodes an object
 * through a decoder given a discriminator key and the deserializer's descriptor. The suppressed
 * warnings permit the use of the library's internal decoder classes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonLiteral
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.internal.JsonPrimitiveDecoder
import kotlinx.serialization.json.internal.JsonTreeDecoder
import kotlinx.serialization.json.internal.JsonTreeListDecoder

fun <T> decodeFromJsonElement(json: Json, element: JsonElement, deserializer: DeserializationStrategy<T>): T {
    // Literal and null nodes both go to the primitive decoder through the shared JsonPrimitive
    // type.
    val decoder = when (element) {
        is JsonObject -> JsonTreeDecoder(json, element)
        is JsonArray -> JsonTreeListDecoder(json, element)
        is JsonLiteral, JsonNull -> JsonPrimitiveDecoder(json, element as JsonPrimitive)
    }

    return decoder.decodeSerializableValue(deserializer)
}

/**
 * The discriminator key and the deserializer's descriptor are passed to the tree decoder, which
 * receives the object directly rather than going through decodeFromJsonElement.
 */
internal fun <T> Json.decodeFromJsonElementWithDiscriminator(
    discriminator: String,
    element: JsonObject,
    deserializer: DeserializationStrategy<T>
): T = JsonTreeDecoder(this, element, discriminator, deserializer.descriptor).decodeSerializableValue(deserializer)

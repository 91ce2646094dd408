package unnamed

fun <T> decodeFromJsonElement(json: JsonFormat, element: JsonNode, deserializer: Deserializer<T>): T {
    // Literal and null nodes both go to the primitive decoder through the shared JsonPrimitiveBase
    // type.
    val decoder = when (element) {
        is JsonObjectNode -> JsonObjectDecoder(json, element)
        is JsonArrayNode -> JsonArrayDecoder(json, element)
        is JsonLiteralNode, JsonNullNode -> PrimitiveDecoder(json, element as JsonPrimitiveBase)
    }

    return decoder.decodeSerializableValue(deserializer)
}

/**
 * Hands the discriminator key and the deserializer's descriptor to the object decoder.
 */
internal fun <T> JsonFormat.decodeFromJsonElementWithDiscriminator(
    discriminator: String,
    element: JsonObjectNode,
    deserializer: Deserializer<T>
): T = JsonObjectDecoder(this, element, discriminator, deserializer.descriptor).decodeSerializableValue(deserializer)

/*
 * Handles android.net.Uri in the same way as the UUID serializer. It writes toString() and reads
 * either a plain JSON string or an object with a "uri" key, parsing a decoded tree so the two
 * shapes can be told apart.
 */
package com.yandex.quark.utils.serializers

import android.net.Uri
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

internal object UriSerializer : KSerializer<Uri> {
    private const val URI = "uri"

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Uri", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Uri) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Uri {
        val jsonBased = decoder as? JsonDecoder ?: error("UriSerializer only works with JSON")
        val jsonTree: JsonElement = jsonBased.decodeJsonElement()
        var uri: Uri? = null
        if (jsonTree is JsonObject) {
            // A missing "uri" key or a non-primitive value leaves uri null instead of throwing at
            // this point, so the final error reports it.
            val element = jsonTree.jsonObject[URI]?.jsonPrimitive?.content
            uri = element?.let { Uri.parse(it) }
        } else if (jsonTree is JsonPrimitive) {
            // Uri.parse is lenient, so any string becomes a Uri, including the text "null" that a
            // JSON null literal yields as content.
            uri = Uri.parse(jsonTree.content)
        }
        // This is reached for arrays and for objects that lack a usable "uri" value.
        return uri ?: error("Failed to deserialize uri")
    }

}

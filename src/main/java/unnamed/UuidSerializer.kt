/*
 * Serializes a Uuid as a string primitive. Encoding writes its standard hex-and-dash text and
 * decoding parses that text back. Uuid.parse throws IllegalArgumentException on malformed input.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
internal object UuidSerializer : SerializerLike<Uuid> {
    override val descriptor: SerialDescriptorLike =
        PrimitiveSerialDescriptor("kotlin.uuid.Uuid", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Uuid = Uuid.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Uuid) {
        encoder.encodeString(value.toString())
    }
}

/*
 * Writes and reads a Boolean directly through the encoder and decoder, described as the primitive
 * BOOLEAN kind named "kotlin.Boolean".
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object BooleanSerializer : SerializerLike<Boolean> {
    override val descriptor: SerialDescriptorLike = PrimitiveSerialDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN)

    override fun serialize(encoder: Encoder, `value`: Boolean) {
        encoder.encodeBoolean(`value`)
    }

    override fun deserialize(decoder: Decoder): Boolean = decoder.decodeBoolean()
}

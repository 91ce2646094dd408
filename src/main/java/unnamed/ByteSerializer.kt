/*
 * Serializes a single Byte by passing it straight to the encoder's and decoder's byte primitives,
 * and describes itself as a primitive BYTE kind.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ByteSerializer : SerializerLike<Byte> {
    override val descriptor: SerialDescriptorLike = PrimitiveSerialDescriptor("kotlin.Byte", PrimitiveKind.BYTE)
    override fun deserialize(decoder: Decoder): Byte = decoder.decodeByte()
    override fun serialize(encoder: Encoder, value: Byte) = encoder.encodeByte(value)
}

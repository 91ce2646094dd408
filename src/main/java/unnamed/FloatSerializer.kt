/*
 * Serializes a Float as a primitive FLOAT under the serial name "kotlin.Float", passing the value
 * straight to encodeFloat and decodeFloat.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FloatSerializer : SerializerLike<Float> {
    override val descriptor: SerialDescriptorLike =
        PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKind.FLOAT)

    override fun serialize(encoder: Encoder, value: Float) {
        encoder.encodeFloat(value)
    }

    override fun deserialize(decoder: Decoder): Float {
        return decoder.decodeFloat()
    }
}

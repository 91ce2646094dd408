/*
 * Serializes Kotlin strings as a primitive STRING kind named "kotlin.String", handing values
 * straight to the encoder's and decoder's string methods.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StringSerializer : SerializerLike<String> {
    override val descriptor: SerialDescriptorLike = PrimitiveSerialDescriptor("kotlin.String", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): String = decoder.decodeString()
    override fun serialize(encoder: Encoder, value: String) = encoder.encodeString(value)
}

/*
 * Serializes UInt as an inline value over the Int serializer, so formats store the same 32 bits as
 * a signed Int.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.InlinePrimitiveDescriptor

@OptIn(InternalSerializationApi::class)
public object UIntSerializer : KSerializer<UInt> {

    override val descriptor: SerialDescriptor =
        InlinePrimitiveDescriptor(
            "kotlin.UInt",
            Int.serializer()
        )

    override fun deserialize(decoder: Decoder): UInt {
        // toUInt reinterprets the bits, so an encoded -1 decodes as 4294967295.
        return decoder.decodeInline(descriptor).decodeInt().toUInt()
    }

    override fun serialize(encoder: Encoder, value: UInt) {
       // Values above Int.MAX_VALUE encode as negatives, for example 4294967295 becomes -1.
       encoder.encodeInline(descriptor).encodeInt(value.toInt())
    }
}

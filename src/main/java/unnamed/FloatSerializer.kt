package unnamed

/**
 * Passes floats straight through to the encoder and decoder, with no conversion.
 */
object FloatSerializer : TypedSerializer2<Float> {
    override val descriptor: SerialDescriptorLike =
        PrimitiveSerialDescriptor("kotlin.Float", PrimitiveKind.FLOAT)

    override fun serialize(encoder: Encoder2, value: Float) {
        encoder.encodeFloat(value)
    }

    override fun deserialize(decoder: Decoder2): Float {
        return decoder.decodeFloat()
    }
}

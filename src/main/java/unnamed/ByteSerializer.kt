package unnamed

object ByteSerializer : TypedSerializer2<Byte> {
    /**
     * Encodes a Byte as a single primitive BYTE value named kotlin.Byte.
     */
    override val descriptor: SerialDescriptorLike = PrimitiveSerialDescriptor("kotlin.Byte", PrimitiveKind.BYTE)
    override fun deserialize(decoder: Decoder2): Byte = decoder.decodeByte()
    override fun serialize(encoder: Encoder2, value: Byte) = encoder.encodeByte(value)
}

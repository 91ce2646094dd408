package unnamed

public object BooleanSerializer : Serializer2<Boolean> {
    /**
     * Serial name "kotlin.Boolean" with the BOOLEAN kind; the value is written as a single boolean
     * primitive.
     */
    override val descriptor: SerialDescriptorLike = PrimitiveTypeDescriptor("kotlin.Boolean", PrimitiveTypeKind.BOOLEAN)

    override fun serialize(encoder: Encoder2, `value`: Boolean) {
        encoder.encodeBoolean(`value`)
    }

    override fun deserialize(decoder: Decoder2): Boolean = decoder.decodeBoolean()
}

package unnamed

/**
 * Maps a String directly to a primitive string value, with no wrapping.
 */
object StringSerializer : TypedSerializer2<String> {
    override val descriptor: TypeDescriptor = PrimitiveTypeDescriptor("kotlin.String", PrimitiveKinds.StringKind)
    override fun deserialize(decoder: Decoder2): String = decoder.decodeString()
    override fun serialize(encoder: Encoder2, value: String) = encoder.encodeString(value)
}

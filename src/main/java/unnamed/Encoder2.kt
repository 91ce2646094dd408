/*
 * Encoder interface whose implementer supplies the primitive and structure writes, with default
 * helpers built on top of them. encodeSerializableValue passes the encoder itself back to the
 * serializer, which then calls the primitive methods. encodeNullableSerializableValue chooses
 * between a null marker and that serializer path.
 */
package unnamed

public interface Encoder {

    /**
     * The default discards collectionSize and opens a plain structure.
     */
    public fun beginCollection(
        descriptor: SerialDescriptorLike,
        collectionSize: Int
    ): CompositeEncoderLike = beginStructure(descriptor)

    public fun encodeNull()

    public fun encodeChar(value: Char)

    /**
     * Does nothing by default, so a format without a not-null marker writes nothing before a
     * present value.
     */
    public fun encodeNotNullMark() {}

    public fun <T> encodeSerializableValue(serializer: SerializationStrategyLike<T>, value: T) {
        serializer.serialize(this, value)
    }

    public val serializersModule: SerializersModuleLike

    public fun beginStructure(descriptor: SerialDescriptorLike): CompositeEncoderLike

    public fun encodeByte(value: Byte)

    public fun encodeEnum(enumDescriptor: SerialDescriptorLike, index: Int)

    public fun encodeShort(value: Short)

    public fun encodeBoolean(value: Boolean)

    public fun encodeFloat(value: Float)

    public fun encodeInt(value: Int)

    public fun encodeString(value: String)

    public fun encodeDouble(value: Double)

    public fun encodeInline(descriptor: SerialDescriptorLike): Encoder

    public fun encodeLong(value: Long)

    /**
     * Example: with a non-nullable descriptor, a null value writes only encodeNull, while a value
     * writes encodeNotNullMark and then goes through the serializer.
     */
    public fun <T : Any> encodeNullableSerializableValue(serializer: SerializationStrategyLike<T>, value: T?) {
        // Serializers with a nullable descriptor handle null values themselves
        if (serializer.descriptor.isNullable) {
            // The cast only widens T to T?, so a possibly null value can be passed to the
            // serializer.
            @Suppress("UNCHECKED_CAST")
            encodeSerializableValue(serializer as SerializationStrategyLike<T?>, value)
            return
        }
        if (value == null) {
            encodeNull()
        } else {
            encodeNotNullMark()
            encodeSerializableValue(serializer, value)
        }
    }

}

package unnamed

public object LongArraySerializer : PrimitiveArraySerializer<Long, LongArray, GrowableLongBuffer>(BuiltinSerializers.serializer(SingletonHolder.instance)), KSerializer<LongArray> {

    protected override fun collectionSize(content: LongArray): Int = content.size

    protected override fun emptyCollection(): LongArray = LongArray(0)

    protected override fun readElement(decoder: Decoder, index: Int, builder: GrowableLongBuffer, checkIndex: Boolean) {
        // The index only addresses the descriptor, so elements are appended in the order they
        // arrive.
        builder.append(decoder.decodeLongElement(descriptor, index))
    }

    protected override fun toBuilder(content: LongArray): GrowableLongBuffer = GrowableLongBuffer(content)

    protected override fun writeContent(encoder: Encoder, content: LongArray, size: Int) {
        // Writes only the first size elements, which may be fewer than content.size.
        for (i in 0 until size) encoder.encodeLongElement(descriptor, i, content[i])
    }
}

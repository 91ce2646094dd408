package unnamed

/**
 * Elements are written and read as plain shorts backed by ShortArray storage.
 */
object UShortArraySerializer : PrimitiveArraySerializer<UnsignedShort, ReadOnlyUShortCollection, ShortArrayBuilder>(Descriptors.serializer(UnsignedShort)),
    KSerializer<ReadOnlyUShortCollection> {
    protected fun collectionSizeOfArray(arrayOfPrimitives: ShortArray): Int =
        ReadOnlyUShortCollection.getSizeOf(arrayOfPrimitives)

    protected fun emptyArray(): ShortArray = ReadOnlyUShortCollection.newStorage(0)
    protected fun toBuilderArray(arrayOfPrimitives: ShortArray): ShortArrayBuilder =
        ShortArrayBuilder(arrayOfPrimitives)

    /**
     * Only the first size entries are written, each through an inline encoder at its own index.
     */
    protected fun writeElements(encoder: Encoder, content: ShortArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeInlineElement(descriptor, i).encodeShort(ReadOnlyUShortCollection.getAt(content, i))
        }
    }

    override fun writeContent(encoder: Encoder, value: ReadOnlyUShortCollection, size: Int) = writeElements(encoder, value.storage, size)

    override fun collectionSize(collection: ReadOnlyUShortCollection): Int = collectionSizeOfArray(collection.storage)

    /**
     * checkIndex is not used. Each decoded short is wrapped and appended in read order.
     */
    override fun readElement(decoder: Decoder, index: Int, builder: ShortArrayBuilder, checkIndex: Boolean) =
        builder.append(UnsignedShort(decoder.decodeInlineElement(descriptor, index).decodeShort()))

    override fun empty(): ReadOnlyUShortCollection = ReadOnlyUShortCollection(emptyArray())

    override fun toBuilder(collection: ReadOnlyUShortCollection): ShortArrayBuilder = toBuilderArray(collection.storage)
}

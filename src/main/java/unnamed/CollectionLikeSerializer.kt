package unnamed

sealed class CollectionLikeSerializer<Element, Collection, Builder>(private val elementSerializer: TypedSerializer2<Element>) :
    CollectionSerializer<Element, Collection, Builder>() {
    final override fun readAll(decoder: Decoder, builder: Builder, startIndex: Int, size: Int) {
        // A negative size means the length is unknown, and bulk reading needs it up front.
        if (size < 0) throw IllegalArgumentException("Size must be known in advance when using READ_ALL")
        // Elements go to consecutive indices, e.g. startIndex 2 and size 3 read indices 2, 3, 4.
        for (index in 0..<size) readElement(
            decoder,
            startIndex + index,
            builder,
            false
        )
    }

    abstract override val descriptor: SerialDescriptor2

    override fun readElement(
        decoder: Decoder,
        index: Int,
        builder: Builder,
        checkIndex: Boolean
    ) {
        builder.insertElement(
            index,
            decoder.decodeElement(
                descriptor,
                index,
                elementSerializer
            )
        )
    }

    protected abstract fun Builder.insertElement(index: Int, element: Element)

    override fun serialize(encoder: Encoder2, value: Collection) {
        val size = collectionSize(value)

        val descriptor = this.descriptor

        val composite = encoder.beginCollection(
            descriptor,
            size
        )
        val iterator = collectionIterator(value)
        // Exactly size elements are encoded, so the iterator must yield at least that many.
        for (index in 0..<size) composite.encodeElement(
            this.descriptor,
            index,
            elementSerializer,
            iterator.next()
        )

        composite.endStructure(descriptor)
    }
}

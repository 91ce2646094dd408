/*
 * Serializes collection-like values one element at a time with a single element serializer.
 * Subclasses define the descriptor and how a decoded element goes into a builder. Decoding reads
 * each element at its index and hands it to insertElement. Encoding opens a collection of the
 * value's size, writes that many elements from its iterator in index order, then ends the
 * structure.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder

sealed class CollectionLikeSerializer<Element, Collection, Builder>(private val elementSerializer: KSerializer<Element>) :
    CollectionSerializer<Element, Collection, Builder>() {
    final override fun readAll(decoder: CompositeDecoder, builder: Builder, startIndex: Int, size: Int) {
        // A negative size means the element count is unknown, and this bulk read cannot handle
        // that.
        if (size < 0) throw IllegalArgumentException("Size must be known in advance when using READ_ALL")
        // Indices are offset by startIndex: startIndex 2 with size 3 reads indices 2, 3 and 4.
        for (index in 0..<size) readElement(
            decoder,
            startIndex + index,
            builder,
            false
        )
    }

    abstract override val descriptor: SerialDescriptor

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: Builder,
        checkIndex: Boolean
    ) {
        builder.insertElement(
            index,
            decoder.decodeSerializableElement(
                descriptor,
                index,
                elementSerializer
            )
        )
    }

    protected abstract fun Builder.insertElement(index: Int, element: Element)

    override fun serialize(encoder: Encoder, value: Collection) {
        val size = value.collectionSize()

        val descriptor = this.descriptor

        val composite = encoder.beginCollection(
            descriptor,
            size
        )
        val iterator = value.collectionIterator()
        // The loop runs by size, not hasNext, so the iterator must yield at least size elements.
        for (index in 0..<size) composite.encodeSerializableElement(
            this.descriptor,
            index,
            elementSerializer,
            iterator.next()
        )

        composite.endStructure(descriptor)
    }
}

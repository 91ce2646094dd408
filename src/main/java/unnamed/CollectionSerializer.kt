/*
 * Decodes a collection by filling a mutable builder and then turning it into the result.
 * Subclasses decide how collections and builders are sized, created and converted, and how one
 * element or a whole run of elements is read. readElements can append to an earlier collection, so
 * element indices from the decoder are shifted past what that collection already holds.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

sealed class CollectionSerializer<Element : Any?, Collection : Any?, Builder> : KSerializer<Collection> {
    protected abstract fun Collection.collectionSize(): Int
    protected abstract fun Collection.collectionIterator(): Iterator<Element>
    protected abstract fun builder(): Builder
    protected abstract fun Builder.builderSize(): Int
    protected abstract fun Collection.toBuilder(): Builder
    protected abstract fun Builder.toResult(): Collection
    protected abstract fun Builder.checkCapacity(size: Int)

    override fun deserialize(decoder: Decoder): Collection =
        readElements(decoder, null)

    /**
     * With a previous collection of 3 elements, startIndex is 3, so decoder index 0 lands at
     * builder index 3.
     */
    fun readElements(decoder: Decoder, previous: Collection?): Collection {
        val result = previous?.toBuilder() ?: builder()
        val startIndex = result.builderSize()
        val compositeDecoder = decoder.beginStructure(descriptor)
        if (compositeDecoder.decodeSequentially()) {
            readAll(compositeDecoder, result, startIndex, compositeDecoder.readSize(result))
        } else {
            while (true) {
                val index = compositeDecoder.decodeElementIndex(descriptor)
                // -1 is the decoder's signal that no elements remain.
                if (index == -1) break
                readElement(compositeDecoder, startIndex + index, result)
            }
        }
        // endStructure runs only after every element is read, closing what beginStructure opened.
        compositeDecoder.endStructure(descriptor)
        return result.toResult()
    }

    private fun CompositeDecoder.readSize(builder: Builder): Int {
        val size = decodeCollectionSize(descriptor)
        builder.checkCapacity(size)
        return size
    }

    protected abstract fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: Builder,
        checkIndex: Boolean = true
    )

    protected abstract fun readAll(decoder: CompositeDecoder, builder: Builder, startIndex: Int, size: Int)
}

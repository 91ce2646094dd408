/*
 * A kotlinx.serialization serializer for LongArray built on the library's internal primitive-array
 * serializer base, which is why visibility warnings are suppressed. Decoding appends each Long
 * element to a LongArrayBuilder, and encoding writes the first size elements by index.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.LongArrayBuilder as ServedLongArrayBuilder
import kotlinx.serialization.internal.PrimitiveArraySerializer as ServedPrimitiveArraySerializer

internal object LongArraySerializer : ServedPrimitiveArraySerializer<Long, LongArray, ServedLongArrayBuilder>(Long.serializer()), KSerializer<LongArray> {

    override fun LongArray.collectionSize(): Int = size

    override fun empty(): LongArray = LongArray(0)

    /**
     * checkIndex is not used; elements are appended in the order they arrive, and index only names
     * the element for the decoder.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ServedLongArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeLongElement(descriptor, index))
    }

    override fun LongArray.toBuilder(): ServedLongArrayBuilder = ServedLongArrayBuilder(this)

    override fun writeContent(encoder: CompositeEncoder, content: LongArray, size: Int) {
        for (i in 0 until size) encoder.encodeLongElement(descriptor, i, content[i])
    }
}

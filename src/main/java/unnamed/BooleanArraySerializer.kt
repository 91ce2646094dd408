/*
 * Serializes a BooleanArray as a collection of Boolean elements on top of
 * PrimitiveArraySerializer. writeContent encodes the first size elements by index, and readElement
 * appends each decoded value to a BooleanArrayBuilder.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

object BooleanArraySerializer : KSerializer<BooleanArray>,
    PrimitiveArraySerializer<Boolean, BooleanArray, BooleanArrayBuilder>(Boolean.serializer()) {

    override fun BooleanArray.collectionSize(): Int = size

    override fun BooleanArray.toBuilder(): BooleanArrayBuilder = BooleanArrayBuilder(this)

    override fun empty(): BooleanArray = booleanArrayOf()

    override fun writeContent(encoder: CompositeEncoder, content: BooleanArray, size: Int) {
        for (i in 0..<size) {
            encoder.encodeBooleanElement(descriptor, i, content[i])
        }
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: BooleanArrayBuilder, checkIndex: Boolean) {
        // Values are appended in the order the decoder yields them; index only selects the element
        // in the descriptor.
        builder.append(decoder.decodeBooleanElement(descriptor, index))
    }
}

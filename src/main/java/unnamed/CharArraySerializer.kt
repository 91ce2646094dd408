/*
 * Serializes a CharArray as a sequence of Char elements. Encoding writes each char at its own
 * index, and decoding appends each decoded char to a CharArrayBuilder.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

object CharArraySerializer : PrimitiveArraySerializer<Char, CharArray, CharArrayBuilder>(Char.serializer()), KSerializer<CharArray> {

    override fun empty(): CharArray = CharArray(0)

    override fun CharArray.collectionSize(): Int = size

    override fun CharArray.toBuilder(): CharArrayBuilder = CharArrayBuilder(this)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: CharArrayBuilder, checkIndex: Boolean) {
        // checkIndex is ignored and chars are appended in the order they are decoded, so the
        // decoder must deliver indices in sequence.
        builder.append(decoder.decodeCharElement(descriptor, index))
    }

    override fun writeContent(encoder: CompositeEncoder, content: CharArray, size: Int) {
        // Only the first size chars are written, so size must not exceed content.size or indexing
        // throws.
        for (i in 0 until size) encoder.encodeCharElement(descriptor, i, content[i])
    }
}

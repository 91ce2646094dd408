/*
 * Serializes a ULongArray element by element as signed longs. It reuses the primitive-array
 * serializer's loop with a ULong element descriptor and a growable ULongArrayBuilder.
 */
package unnamed

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

@OptIn(ExperimentalUnsignedTypes::class)
public object ULongArraySerializer : PrimitiveArraySerializer<ULong, ULongArray, ULongArrayBuilder>(ULong.serializer()),
    KSerializer<ULongArray> {
    override fun ULongArray.collectionSize(): Int = size

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ULongArrayBuilder, checkIndex: Boolean) {
        // Values keep their bits when stored as signed longs: ULong.MAX_VALUE is written as -1,
        // and toULong turns it back.
        val value = decoder.decodeInlineElement(descriptor, index).decodeLong()
        builder.append(value.toULong())
    }

    override fun empty(): ULongArray = ULongArray(0)

    override fun ULongArray.toBuilder(): ULongArrayBuilder = ULongArrayBuilder(this)

    override fun writeContent(encoder: CompositeEncoder, content: ULongArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeInlineElement(descriptor, i).encodeLong(content[i].toLong())
        }
    }
}

/*
 * Serializes UShortArray for kotlinx.serialization on top of the library's internal primitive
 * array serializer, which is why invisible-reference errors are suppressed. Each element is
 * written as an inline element holding a signed Short, and decoding appends elements one by one to
 * the builder. The base class drives writing, reading, empty arrays and builder creation through
 * these overrides.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalUnsignedTypes::class)

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.UShortArrayBuilder as ServedUShortArrayBuilder
import kotlinx.serialization.internal.PrimitiveArraySerializer as ServedPrimitiveArraySerializer

internal object UShortArraySerializer : ServedPrimitiveArraySerializer<UShort, UShortArray, ServedUShortArrayBuilder>(UShort.serializer()),
    KSerializer<UShortArray> {
    private fun collectionSizeOfArray(arrayOfPrimitives: UShortArray): Int =
        arrayOfPrimitives.size

    private fun emptyArray(): UShortArray = UShortArray(0)
    private fun toBuilderArray(arrayOfPrimitives: UShortArray): ServedUShortArrayBuilder =
        ServedUShortArrayBuilder(arrayOfPrimitives)

    private fun writeElements(encoder: CompositeEncoder, content: UShortArray, size: Int) {
        for (i in 0 until size) {
            // toShort keeps all 16 bits, so 65535u is written as -1, and toUShort on reading turns
            // -1 back into 65535u.
            encoder.encodeInlineElement(descriptor, i).encodeShort(content[i].toShort())
        }
    }

    override fun writeContent(encoder: CompositeEncoder, content: UShortArray, size: Int) = writeElements(encoder, content, size)

    override fun UShortArray.collectionSize(): Int = collectionSizeOfArray(this)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ServedUShortArrayBuilder, checkIndex: Boolean) =
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeShort().toUShort())

    override fun empty(): UShortArray = emptyArray()

    override fun UShortArray.toBuilder(): ServedUShortArrayBuilder = toBuilderArray(this)
}

/*
 * Serializes a UByteArray as a sequence of bytes. Each decoded byte is read back as a UByte into a
 * UByteArrayBuilder. Conversions between UByteArray and ByteArray use asByteArray and
 * asUByteArray, which share the underlying storage instead of copying it.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

@OptIn(ExperimentalUnsignedTypes::class)
object UByteArraySerializer : PrimitiveArraySerializer<UByte, UByteArray, UByteArrayBuilder>(
    UByte.serializer()
), KSerializer<UByteArray> {
    /**
     * Views a zero-length ByteArray as unsigned, giving an empty array of size 0.
     */
    override fun empty() = emptyArray().asUByteArray()

    override fun writeContent(
        encoder: CompositeEncoder,
        content: UByteArray,
        size: Int
    ) = writeElements(encoder, content.asByteArray(), size)

    override fun UByteArray.toBuilder() = asByteArray().toBuilder()

    override fun UByteArray.collectionSize() =
        asByteArray().collectionSize()

    private fun ByteArray.collectionSize(): Int {
        return size
    }

    private fun emptyArray(): ByteArray {
        return ByteArray(0)
    }

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: UByteArrayBuilder,
        checkIndex: Boolean
    ) {
        // Each element is decoded as a byte and wrapped as a UByte before appending.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeByte().toUByte())
    }

    private fun ByteArray.toBuilder() = UByteArrayBuilder(asUByteArray())

    private fun writeElements(
        encoder: CompositeEncoder,
        content: ByteArray,
        size: Int
    ) {
        // Writes exactly size elements, where size comes from collectionSize().
        for (i in 0 until size) {
            // Signed and unsigned bytes share bits, so 255u is written as -1, and
            // decodeByte().toUByte() turns -1 back into 255u.
            encoder.encodeInlineElement(descriptor, i).encodeByte(content[i])
        }
    }
}

// Proto message of the quark protos; the tree holds no fields of it, so unknown fields are kept as they come.
package ru.yandex.alice.protos.endpoint.capabilities.quark.file.download

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Has no fields of its own; whatever tags arrive are stored as unknown bytes and written out again
 * unchanged, so the type carries its contents without reading them.
 */
class TAliceFileDownloadCapability(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TAliceFileDownloadCapability, Nothing>(ADAPTER, unknownFields) {
    /**
     * This type has no builder, so the call always throws; copy is the only way to derive an
     * instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    /**
     * Two instances are equal only if their stored bytes are identical.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TAliceFileDownloadCapability) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The output is constant and never shows the stored bytes.
     */
    override fun toString(): String = "TAliceFileDownloadCapability{}"

    /**
     * Replacing unknownFields is the only change copy can make; redact uses it.
     */
    fun copy(unknownFields: ByteString = this.unknownFields): TAliceFileDownloadCapability = TAliceFileDownloadCapability(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TAliceFileDownloadCapability> = object : ProtoAdapter<TAliceFileDownloadCapability>(
            FieldEncoding.LENGTH_DELIMITED,
            TAliceFileDownloadCapability::class,
            "type.googleapis.com/NQuarkWebChat.TAliceFileDownloadCapability",
            Syntax.PROTO_2,
            null,
            "capabilities_all.proto"
        ) {
            // Equals the length of the stored bytes, which is also exactly what both encode
            // methods write.
            override fun encodedSize(value: TAliceFileDownloadCapability): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: TAliceFileDownloadCapability) {
                writer.writeBytes(value.unknownFields)
            }

            // Only one block of bytes is written, so the order is the same for the reverse writer.
            override fun encode(writer: ReverseProtoWriter, value: TAliceFileDownloadCapability) {
                writer.writeBytes(value.unknownFields)
            }

            // No tag is recognised, so each one is read as unknown, and forEachTag returns the
            // bytes of all of them.
            override fun decode(reader: ProtoReader): TAliceFileDownloadCapability {
                val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
                return TAliceFileDownloadCapability(unknownFields)
            }

            // Redaction leaves an empty message, since the stored bytes are all it holds.
            override fun redact(value: TAliceFileDownloadCapability): TAliceFileDownloadCapability = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}

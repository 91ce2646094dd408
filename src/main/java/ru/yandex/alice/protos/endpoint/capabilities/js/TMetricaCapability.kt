// Proto message of the quark protos; the tree holds no fields of it, so unknown fields are kept as they come.
package ru.yandex.alice.protos.endpoint.capabilities.js

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Declares no fields: every tag read is kept as raw unknown bytes and written back as it came, so
 * the message passes through unchanged.
 */
class TMetricaCapability(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TMetricaCapability, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder exists for this type; this always throws.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    /**
     * With no declared fields, equality is byte equality of the kept unknown bytes.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TMetricaCapability) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Prints the same text whatever bytes are held.
     */
    override fun toString(): String = "TMetricaCapability{}"

    fun copy(unknownFields: ByteString = this.unknownFields): TMetricaCapability = TMetricaCapability(unknownFields)

    companion object {
        // Adapter for this message: length-delimited, proto2 syntax.
        @JvmField
        val ADAPTER: ProtoAdapter<TMetricaCapability> = object : ProtoAdapter<TMetricaCapability>(
            FieldEncoding.LENGTH_DELIMITED,
            TMetricaCapability::class,
            "type.googleapis.com/NQuarkMetrica.TMetricaCapability",
            Syntax.PROTO_2,
            null,
            "capabilities_all.proto"
        ) {
            // The encoded size is exactly the number of kept bytes, e.g. 0 for an empty message.
            override fun encodedSize(value: TMetricaCapability): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: TMetricaCapability) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TMetricaCapability) {
                writer.writeBytes(value.unknownFields)
            }

            // Every tag goes to readUnknownField, so decode then encode gives back the same field
            // bytes.
            override fun decode(reader: ProtoReader): TMetricaCapability {
                val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
                return TMetricaCapability(unknownFields)
            }

            // Returns an empty message, because all of its content is unknown bytes.
            override fun redact(value: TMetricaCapability): TMetricaCapability = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}

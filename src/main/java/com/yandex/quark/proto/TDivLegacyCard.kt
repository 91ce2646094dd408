// Proto message of the quark protos; the tree holds no fields of it, so unknown fields are kept as they come.
package com.yandex.quark.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class TDivLegacyCard(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TDivLegacyCard, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, since the Nothing builder type leaves no builder to return.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    /**
     * Equality and the hash both depend only on the kept bytes.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TDivLegacyCard) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "TDivLegacyCard{}"

    fun copy(unknownFields: ByteString = this.unknownFields): TDivLegacyCard = TDivLegacyCard(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TDivLegacyCard> = object : ProtoAdapter<TDivLegacyCard>(
            FieldEncoding.LENGTH_DELIMITED,
            TDivLegacyCard::class,
            "type.googleapis.com/quark.core.proto.TDivLegacyCard",
            Syntax.PROTO_2,
            null,
            "cards.proto"
        ) {
            // The encoded size equals the length of the unknown bytes, which is 0 for a default
            // instance.
            override fun encodedSize(value: TDivLegacyCard): Int = value.unknownFields.size

            // Both writers copy the stored bytes through without change.
            override fun encode(writer: ProtoWriter, value: TDivLegacyCard) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TDivLegacyCard) {
                writer.writeBytes(value.unknownFields)
            }

            // Collects every tag it meets as an unknown field.
            override fun decode(reader: ProtoReader): TDivLegacyCard {
                val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
                return TDivLegacyCard(unknownFields)
            }

            // Redacting drops every byte it has kept and returns an empty message.
            override fun redact(value: TDivLegacyCard): TDivLegacyCard = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}

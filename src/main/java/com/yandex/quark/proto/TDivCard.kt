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

class TDivCard(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TDivCard, Nothing>(ADAPTER, unknownFields) {
    /**
     * Every call throws; the Nothing type parameter means there is no builder.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    /**
     * Two cards are equal exactly when their unknown bytes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TDivCard) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "TDivCard{}"

    fun copy(unknownFields: ByteString = this.unknownFields): TDivCard = TDivCard(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TDivCard> = object : ProtoAdapter<TDivCard>(
            FieldEncoding.LENGTH_DELIMITED,
            TDivCard::class,
            "type.googleapis.com/quark.core.proto.TDivCard",
            Syntax.PROTO_2,
            null,
            "cards.proto"
        ) {
            // The size is the raw byte count, so an empty card encodes to zero bytes.
            override fun encodedSize(value: TDivCard): Int = value.unknownFields.size

            // Writes the kept bytes back unchanged, as they were read.
            override fun encode(writer: ProtoWriter, value: TDivCard) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TDivCard) {
                writer.writeBytes(value.unknownFields)
            }

            // Every tag is read as an unknown field, and all of them are collected into one
            // ByteString.
            override fun decode(reader: ProtoReader): TDivCard {
                val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
                return TDivCard(unknownFields)
            }

            // Redaction removes all the kept bytes and leaves an empty card.
            override fun redact(value: TDivCard): TDivCard = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}

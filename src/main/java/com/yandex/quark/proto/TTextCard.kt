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

class TTextCard(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TTextCard, Nothing>(ADAPTER, unknownFields) {
    /**
     * Throws on every call; the Nothing builder type marks that there is no builder.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    /**
     * Compares cards by their unknown bytes alone.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TTextCard) return false
        return unknownFields == other.unknownFields
    }

    /**
     * Hashes the same bytes that equals compares, so equal cards hash alike.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "TTextCard{}"

    fun copy(unknownFields: ByteString = this.unknownFields): TTextCard = TTextCard(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TTextCard> = object : ProtoAdapter<TTextCard>(
            FieldEncoding.LENGTH_DELIMITED,
            TTextCard::class,
            "type.googleapis.com/quark.core.proto.TTextCard",
            Syntax.PROTO_2,
            null,
            "cards.proto"
        ) {
            // Reports the length of the stored bytes, so a card with none has size 0.
            override fun encodedSize(value: TTextCard): Int = value.unknownFields.size

            // Writes the stored bytes as they are.
            override fun encode(writer: ProtoWriter, value: TTextCard) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TTextCard) {
                writer.writeBytes(value.unknownFields)
            }

            // Reads each tag as an unknown field and keeps them all.
            override fun decode(reader: ProtoReader): TTextCard {
                val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
                return TTextCard(unknownFields)
            }

            // Returns a copy whose kept bytes are all removed.
            override fun redact(value: TTextCard): TTextCard = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}

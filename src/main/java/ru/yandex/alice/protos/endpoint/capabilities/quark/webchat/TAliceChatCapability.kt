// Proto message of the quark protos; the tree holds no fields of it, so unknown fields are kept as they come.
package ru.yandex.alice.protos.endpoint.capabilities.quark.webchat

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class TAliceChatCapability(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TAliceChatCapability, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TAliceChatCapability) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "TAliceChatCapability{}"

    fun copy(unknownFields: ByteString = this.unknownFields): TAliceChatCapability = TAliceChatCapability(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TAliceChatCapability> = object : ProtoAdapter<TAliceChatCapability>(
            FieldEncoding.LENGTH_DELIMITED,
            TAliceChatCapability::class,
            "type.googleapis.com/NQuarkWebChat.TAliceChatCapability",
            Syntax.PROTO_2,
            null,
            "capabilities_all.proto"
        ) {
            override fun encodedSize(value: TAliceChatCapability): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: TAliceChatCapability) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TAliceChatCapability) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): TAliceChatCapability {
                val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
                return TAliceChatCapability(unknownFields)
            }

            override fun redact(value: TAliceChatCapability): TAliceChatCapability = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}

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

class TAliceChatHapticCapability(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TAliceChatHapticCapability, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TAliceChatHapticCapability) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "TAliceChatHapticCapability{}"

    fun copy(unknownFields: ByteString = this.unknownFields): TAliceChatHapticCapability = TAliceChatHapticCapability(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TAliceChatHapticCapability> = object : ProtoAdapter<TAliceChatHapticCapability>(
            FieldEncoding.LENGTH_DELIMITED,
            TAliceChatHapticCapability::class,
            "type.googleapis.com/NQuarkWebChat.TAliceChatHapticCapability",
            Syntax.PROTO_2,
            null,
            "capabilities_all.proto"
        ) {
            override fun encodedSize(value: TAliceChatHapticCapability): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: TAliceChatHapticCapability) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TAliceChatHapticCapability) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): TAliceChatHapticCapability {
                val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
                return TAliceChatHapticCapability(unknownFields)
            }

            override fun redact(value: TAliceChatHapticCapability): TAliceChatHapticCapability = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}

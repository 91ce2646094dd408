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

class TAliceChatSettingsCapability(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TAliceChatSettingsCapability, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TAliceChatSettingsCapability) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "TAliceChatSettingsCapability{}"

    fun copy(unknownFields: ByteString = this.unknownFields): TAliceChatSettingsCapability = TAliceChatSettingsCapability(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TAliceChatSettingsCapability> = object : ProtoAdapter<TAliceChatSettingsCapability>(
            FieldEncoding.LENGTH_DELIMITED,
            TAliceChatSettingsCapability::class,
            "type.googleapis.com/NQuarkWebChat.TAliceChatSettingsCapability",
            Syntax.PROTO_2,
            null,
            "capabilities_all.proto"
        ) {
            override fun encodedSize(value: TAliceChatSettingsCapability): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: TAliceChatSettingsCapability) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TAliceChatSettingsCapability) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): TAliceChatSettingsCapability {
                val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
                return TAliceChatSettingsCapability(unknownFields)
            }

            override fun redact(value: TAliceChatSettingsCapability): TAliceChatSettingsCapability = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}

// Proto message of the quark protos; the tree holds no fields of it, so unknown fields are kept as they come.
package ru.yandex.quasar.protobuf

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class Button(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Button, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Button) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "Button{}"

    fun copy(unknownFields: ByteString = this.unknownFields): Button = Button(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Button> = object : ProtoAdapter<Button>(
            FieldEncoding.LENGTH_DELIMITED,
            Button::class,
            "type.googleapis.com/quark.core.proto.Button",
            Syntax.PROTO_2,
            null,
            "actions.proto"
        ) {
            override fun encodedSize(value: Button): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: Button) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: Button) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): Button {
                val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
                return Button(unknownFields)
            }

            override fun redact(value: Button): Button = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}

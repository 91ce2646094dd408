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

class BaseAnnotation(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<BaseAnnotation, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BaseAnnotation) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "BaseAnnotation{}"

    fun copy(unknownFields: ByteString = this.unknownFields): BaseAnnotation = BaseAnnotation(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BaseAnnotation> = object : ProtoAdapter<BaseAnnotation>(
            FieldEncoding.LENGTH_DELIMITED,
            BaseAnnotation::class,
            "type.googleapis.com/quark.core.proto.BaseAnnotation",
            Syntax.PROTO_2,
            null,
            "request_annotation.proto"
        ) {
            override fun encodedSize(value: BaseAnnotation): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: BaseAnnotation) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: BaseAnnotation) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): BaseAnnotation {
                val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
                return BaseAnnotation(unknownFields)
            }

            override fun redact(value: BaseAnnotation): BaseAnnotation = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}

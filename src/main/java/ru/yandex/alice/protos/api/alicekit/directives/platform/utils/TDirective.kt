// Proto message of the alice/quark protos, written from its users (the fields they read and set).
package ru.yandex.alice.protos.api.alicekit.directives.platform.utils

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Immutable message with six optional fields, each null when absent on the wire; bytes under tags
 * it does not declare are kept in unknownFields, so decoding and then encoding again keeps them.
 */
class TDirective(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "type",
    )
    val type: String? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "name",
    )
    val name: String? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRUCT_MAP",
        jsonName = "payload",
    )
    val payload: Map<String, *>? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        jsonName = "payload_raw",
    )
    val payloadRaw: ByteString? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "ignore_answer",
    )
    val ignore_answer: Boolean? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "background",
    )
    val background: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TDirective, Nothing>(ADAPTER, unknownFields) {
    /**
     * The second type argument of Message is Nothing, so this type has no builder; this call
     * always throws, and copy is the way to get a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    /**
     * Equal only when all six fields and the kept unknown bytes match, so the same directive read
     * from inputs with different unrecognised fields compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TDirective) return false
        return unknownFields == other.unknownFields && type == other.type && name == other.name && payload == other.payload && payloadRaw == other.payloadRaw && ignore_answer == other.ignore_answer && background == other.background
    }

    /**
     * Folds the fields in declaration order with multiplier 37, a null field adding 0; with
     * unknown-bytes hash h and only name set with hash n, the result is (37*37*h + n)*37^4, with
     * Int overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        result = result * 37 + (type?.hashCode() ?: 0)
        result = result * 37 + (name?.hashCode() ?: 0)
        result = result * 37 + (payload?.hashCode() ?: 0)
        result = result * 37 + (payloadRaw?.hashCode() ?: 0)
        result = result * 37 + (ignore_answer?.hashCode() ?: 0)
        result = result * 37 + (background?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists only non-null fields, so a directive with just type "x" prints TDirective{type=x};
     * unknown bytes never appear.
     */
    override fun toString(): String = listOfNotNull(
        type?.let { "type=$it" },
        name?.let { "name=$it" },
        payload?.let { "payload=$it" },
        payloadRaw?.let { "payloadRaw=$it" },
        ignore_answer?.let { "ignore_answer=$it" },
        background?.let { "background=$it" },
    ).joinToString(prefix = "TDirective{", separator = ", ", postfix = "}")

    /**
     * Every argument defaults to the current value, so copy(name = "y") changes only the name and
     * carries the unknown bytes along; redact relies on this.
     */
    fun copy(
        type: String? = this.type,
        name: String? = this.name,
        payload: Map<String, *>? = this.payload,
        payloadRaw: ByteString? = this.payloadRaw,
        ignore_answer: Boolean? = this.ignore_answer,
        background: Boolean? = this.background,
        unknownFields: ByteString = this.unknownFields,
    ): TDirective = TDirective(type, name, payload, payloadRaw, ignore_answer, background, unknownFields)

    companion object {
        // Single adapter that all encoding and decoding of this type goes through; it is also
        // handed to the Message constructor above.
        @JvmField
        val ADAPTER: ProtoAdapter<TDirective> = object : ProtoAdapter<TDirective>(
            FieldEncoding.LENGTH_DELIMITED,
            TDirective::class,
            "type.googleapis.com/NAlice.TDirective",
            Syntax.PROTO_3,
            null,
            "alicekit/directives.proto"
        ) {
            // Must equal exactly the bytes encode writes, because a length-delimited write uses it
            // as the length prefix; a null field adds 0, while a set false or empty string still
            // counts its tag and value.
            override fun encodedSize(value: TDirective): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.type)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                size += ProtoAdapter.STRUCT_MAP.encodedSizeWithTag(3, value.payload)
                size += ProtoAdapter.BYTES.encodedSizeWithTag(4, value.payloadRaw)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.ignore_answer)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.background)
                return size
            }

            // Writes fields in ascending tag order, then appends the kept unknown bytes.
            override fun encode(writer: ProtoWriter, value: TDirective) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                ProtoAdapter.STRUCT_MAP.encodeWithTag(writer, 3, value.payload)
                ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.payloadRaw)
                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.ignore_answer)
                ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.background)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the steps run backwards,
            // unknown bytes first and tag 1 last, giving the same byte order as the forward
            // encode.
            override fun encode(writer: ReverseProtoWriter, value: TDirective) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.background)
                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.ignore_answer)
                ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.payloadRaw)
                ProtoAdapter.STRUCT_MAP.encodeWithTag(writer, 3, value.payload)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
            }

            // All fields start at null so one missing from the input stays absent; forEachTag
            // walks every field and returns the bytes of the tags handed to readUnknownField.
            override fun decode(reader: ProtoReader): TDirective {
                var type: String? = null
                var name: String? = null
                var payload: Map<String, *>? = null
                var payloadRaw: ByteString? = null
                var ignore_answer: Boolean? = null
                var background: Boolean? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag occurs more than once, the later value overwrites the earlier
                        // one.
                        1 -> type = ProtoAdapter.STRING.decode(reader)
                        2 -> name = ProtoAdapter.STRING.decode(reader)
                        3 -> payload = ProtoAdapter.STRUCT_MAP.decode(reader)
                        4 -> payloadRaw = ProtoAdapter.BYTES.decode(reader)
                        5 -> ignore_answer = ProtoAdapter.BOOL.decode(reader)
                        6 -> background = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TDirective(type, name, payload, payloadRaw, ignore_answer, background, unknownFields)
            }

            // Keeps all six fields and drops only the unknown bytes.
            override fun redact(value: TDirective): TDirective = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}

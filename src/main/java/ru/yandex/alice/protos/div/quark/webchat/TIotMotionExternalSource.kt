/*
 * Wraps a single endpoint identifier in a proto3 message together with the adapter that turns it
 * into wire bytes and back. Reading goes through ADAPTER.decode: tag 1 becomes endpointId, and any
 * other tag is kept verbatim in unknownFields. Writing emits tag 1 only for a non-empty id and
 * then appends the kept bytes, so fields this class does not know are passed on unchanged. Values
 * are never mutated; copy builds a new one.
 */
package ru.yandex.alice.protos.div.quark.webchat

import NYT.quark.webchat.DefaultFieldFlagsOption
import NYT.quark.webchat.EWrapperFieldFlag
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString
import androidx.annotation.Keep

/**
 * Declared with identity omission: "" is the proto3 default, is skipped on encode, and is what
 * decode yields when tag 1 is absent.
 */
@DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT)
class TIotMotionExternalSource(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "endpoint_id",
        schemaIndex = 0,
    )
    val endpointId: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TIotMotionExternalSource, Nothing>(ADAPTER, unknownFields) {
    /**
     * Has no builder; calling this always raises AssertionError.
     */
    @Keep
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(endpointId: String = this.endpointId, unknownFields: ByteString = this.unknownFields):
        TIotMotionExternalSource = TIotMotionExternalSource(endpointId, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is TIotMotionExternalSource) {
            return false
        }
        // unknownFields take part in equality, so a re-encoded message that lost them compares
        // unequal.
        if (unknownFields != other.unknownFields) {
            return false
        }
        if (endpointId != other.endpointId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The cached value lives in the base class; a zero result is not cached and is recomputed
        // each time.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Same two inputs as equals, combined as unknownHash * 37 + idHash, so equal messages
            // hash alike.
            result = result * 37 + endpointId.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """endpointId=${sanitize(endpointId)}"""
        return result.joinToString(prefix =
        "TIotMotionExternalSource{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<TIotMotionExternalSource> = object : ProtoAdapter<TIotMotionExternalSource>(
            FieldEncoding.LENGTH_DELIMITED,
            TIotMotionExternalSource::class,
            "type.googleapis.com/NAlice.TIotMotionExternalSource",
            Syntax.PROTO_3,
            null,
            "alice/protos/div/div_external_variable_sources.proto"
        ) {
            override fun encodedSize(value: TIotMotionExternalSource): Int {
                var size = value.unknownFields.size
                // Tag 1 with wire type 2 takes one key byte; "node-7" costs 1 + 1 + 6 = 8 bytes on
                // top of the unknown bytes.
                if (value.endpointId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.endpointId)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TIotMotionExternalSource) {
                // Field 1 goes first and unknown bytes after it, the same layout the reverse
                // writer produces.
                if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TIotMotionExternalSource) {
                // The reverse writer prepends, so this order is the mirror of the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
            }

            override fun decode(reader: ProtoReader): TIotMotionExternalSource {
                var endpointId: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Assignment overwrites, so a repeated tag 1 keeps its last occurrence.
                        1 -> endpointId = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TIotMotionExternalSource(
                    endpointId = endpointId,
                    unknownFields = unknownFields
                )
            }

            // Strips the carried unknown bytes but keeps endpointId unchanged.
            override fun redact(value: TIotMotionExternalSource): TIotMotionExternalSource = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}

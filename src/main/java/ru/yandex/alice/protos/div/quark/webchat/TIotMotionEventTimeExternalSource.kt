/*
 * Holds one string, endpointId, as a proto3 message and supplies the ProtoAdapter that sizes,
 * writes and reads it. ADAPTER.decode fills endpointId from tag 1 and collects every other tag
 * into unknownFields. Encoding writes endpointId back only when it is non-empty and then replays
 * unknownFields, so unrecognized data survives a round trip. Instances are immutable: changes go
 * through copy, and hashCode caches its value in the Message base.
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
 * endpointId is tag 1 with identity omission, so the empty default is never written and a missing
 * field decodes back to "".
 */
@DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT)
class TIotMotionEventTimeExternalSource(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "endpoint_id",
        schemaIndex = 0,
    )
    val endpointId: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TIotMotionEventTimeExternalSource, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; new values come from the constructor or copy, and Keep stops shrinkers from
     * removing this override.
     */
    @Keep
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(endpointId: String = this.endpointId, unknownFields: ByteString = this.unknownFields):
        TIotMotionEventTimeExternalSource = TIotMotionEventTimeExternalSource(endpointId, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is TIotMotionEventTimeExternalSource) {
            return false
        }
        // Two messages with the same endpointId but different preserved unknown bytes are not
        // equal.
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
        // Zero means "not yet computed", so a hash that really comes out as 0 is recomputed on
        // every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + endpointId.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only endpointId is printed; unknownFields never appear in the text.
        result += """endpointId=${sanitize(endpointId)}"""
        return result.joinToString(prefix =
        "TIotMotionEventTimeExternalSource{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<TIotMotionEventTimeExternalSource> = object : ProtoAdapter<TIotMotionEventTimeExternalSource>(
            FieldEncoding.LENGTH_DELIMITED,
            TIotMotionEventTimeExternalSource::class,
            "type.googleapis.com/NAlice.TIotMotionEventTimeExternalSource",
            Syntax.PROTO_3,
            null,
            "alice/protos/div/div_external_variable_sources.proto"
        ) {
            override fun encodedSize(value: TIotMotionEventTimeExternalSource): Int {
                var size = value.unknownFields.size
                // Example: endpointId "abc" adds one key byte, one length byte and three data
                // bytes, 5 in all; an empty id adds nothing.
                if (value.endpointId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.endpointId)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TIotMotionEventTimeExternalSource) {
                if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TIotMotionEventTimeExternalSource) {
                // ReverseProtoWriter fills from the end, so writing unknownFields before field 1
                // gives the same byte order as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
            }

            override fun decode(reader: ProtoReader): TIotMotionEventTimeExternalSource {
                var endpointId: String = ""
                // forEachTag reads to the end of this message and returns the bytes of every
                // unhandled tag; if tag 1 repeats, the last value wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> endpointId = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TIotMotionEventTimeExternalSource(
                    endpointId = endpointId,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; endpointId is kept because no field is marked
            // redacted.
            override fun redact(value: TIotMotionEventTimeExternalSource): TIotMotionEventTimeExternalSource = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}

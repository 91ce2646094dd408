/*
 * An immutable proto3 message with one string field, timerId, on tag 2, plus any unrecognized
 * bytes kept as unknownFields. The companion ADAPTER sizes, encodes, decodes and redacts it. An
 * empty timerId is the default and is never written, so decoding bytes without tag 2 yields "".
 * Unknown fields read during decode are re-emitted on encode.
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

@DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT)
class TTimerRemainingFormattedDivExternalSource(
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "timer_id", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val timerId: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TTimerRemainingFormattedDivExternalSource, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so this type has no builder; use copy to derive modified instances.
     */
    @Keep public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TTimerRemainingFormattedDivExternalSource) return false
        // Unknown bytes count toward equality, so two messages with the same timerId but different
        // unknown fields are unequal.
        if (unknownFields != other.unknownFields) return false
        if (timerId != other.timerId) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // hash that really equals 0 is recomputed on every call. With unknownFields hash 5 and
        // timerId hash 2, the result is 5*37+2 = 187.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + timerId.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unknown fields are left out of the text, and timerId goes through sanitize.
        result += """timerId=${sanitize(timerId)}"""
        return result.joinToString(prefix = "TTimerRemainingFormattedDivExternalSource{", separator = ", ", postfix = "}")
    }

    fun copy(timerId: String = this.timerId, unknownFields: ByteString = this.unknownFields): TTimerRemainingFormattedDivExternalSource = TTimerRemainingFormattedDivExternalSource(timerId, unknownFields)

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<TTimerRemainingFormattedDivExternalSource> = object : ProtoAdapter<TTimerRemainingFormattedDivExternalSource>(
            FieldEncoding.LENGTH_DELIMITED, 
            TTimerRemainingFormattedDivExternalSource::class, 
            "type.googleapis.com/NAlice.TTimerRemainingFormattedDivExternalSource", 
            Syntax.PROTO_3, 
            null, 
            "alice/protos/div/div_external_variable_sources.proto"
        )  {
            override fun encodedSize(`value`: TTimerRemainingFormattedDivExternalSource): Int {
                var size = value.unknownFields.size
                // An empty timerId adds nothing, so the size is then just the length of the
                // unknown bytes.
                if (value.timerId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.timerId)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: TTimerRemainingFormattedDivExternalSource) {
                if (value.timerId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.timerId)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so writing unknownFields first
            // places them after timerId, giving the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: TTimerRemainingFormattedDivExternalSource) {
                writer.writeBytes(value.unknownFields)
                if (value.timerId != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.timerId)
            }

            override fun decode(reader: ProtoReader): TTimerRemainingFormattedDivExternalSource {
                var timerId: String = ""
                // forEachTag returns the skipped fields as bytes; if tag 2 appears more than once,
                // the last value wins.
                val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    2 -> timerId = ProtoAdapter.STRING.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
                }
                return TTimerRemainingFormattedDivExternalSource(
                    timerId = timerId,
                    unknownFields = unknownFields
                )
            }

            // Redaction keeps timerId and drops only the unknown bytes.
            override fun redact(`value`: TTimerRemainingFormattedDivExternalSource): TTimerRemainingFormattedDivExternalSource = value.copy(
                unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}

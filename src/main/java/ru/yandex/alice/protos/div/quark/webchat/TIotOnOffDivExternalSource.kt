/*
 * Carries an endpointId string as a proto3 message and, through ADAPTER, encodes it to and decodes
 * it from protobuf bytes. decode walks every tag: tag 1 sets endpointId, and all others are stored
 * unparsed in unknownFields. Both encode paths write the non-empty id and the stored bytes, so
 * unknown content is forwarded intact. encodedSize must agree with what encode writes, since the
 * writer relies on that count for length prefixes.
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
 * Tag 1, proto3 string with identity omission; leaving it empty means nothing for it reaches the
 * wire.
 */
@DefaultFieldFlagsOption(EWrapperFieldFlag.Enum.SERIALIZATION_YT)
class TIotOnOffDivExternalSource(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "endpoint_id",
        schemaIndex = 0,
    )
    val endpointId: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TIotOnOffDivExternalSource, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; build instances with the constructor or copy.
     */
    @Keep
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each parameter defaults to the current value, so copy(endpointId = x) keeps the existing
     * unknownFields.
     */
    fun copy(endpointId: String = this.endpointId, unknownFields: ByteString = this.unknownFields):
        TIotOnOffDivExternalSource = TIotOnOffDivExternalSource(endpointId, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is TIotOnOffDivExternalSource) {
            return false
        }
        // Equality needs both the preserved unknown bytes and endpointId to match.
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
        // Zero marks an empty cache, so the hash is computed at most once unless it evaluates to
        // 0.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + endpointId.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """endpointId=${sanitize(endpointId)}"""
        return result.joinToString(prefix =
        "TIotOnOffDivExternalSource{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<TIotOnOffDivExternalSource> = object : ProtoAdapter<TIotOnOffDivExternalSource>(
            FieldEncoding.LENGTH_DELIMITED,
            TIotOnOffDivExternalSource::class,
            "type.googleapis.com/NAlice.TIotOnOffDivExternalSource",
            Syntax.PROTO_3,
            null,
            "alice/protos/div/div_external_variable_sources.proto"
        ) {
            override fun encodedSize(value: TIotOnOffDivExternalSource): Int {
                var size = value.unknownFields.size
                // "ab" adds 4 bytes (key, length, two data bytes); an empty id adds 0 because it
                // is not encoded.
                if (value.endpointId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.endpointId)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TIotOnOffDivExternalSource) {
                if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
                // The unknown bytes are appended after field 1, so decode order is field first,
                // then the retained tags.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TIotOnOffDivExternalSource) {
                // ReverseProtoWriter builds output from the back, hence unknown bytes are written
                // first here.
                writer.writeBytes(value.unknownFields)
                if (value.endpointId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endpointId)
            }

            override fun decode(reader: ProtoReader): TIotOnOffDivExternalSource {
                var endpointId: String = ""
                // The lambda runs once per tag until the message ends; readUnknownField saves tags
                // other than 1 into the returned bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> endpointId = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TIotOnOffDivExternalSource(
                    endpointId = endpointId,
                    unknownFields = unknownFields
                )
            }

            // Redaction only empties unknownFields, because endpointId is not marked redacted.
            override fun redact(value: TIotOnOffDivExternalSource): TIotOnOffDivExternalSource = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}

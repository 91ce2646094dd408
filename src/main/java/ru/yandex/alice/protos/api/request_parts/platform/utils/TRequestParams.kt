// Proto message of the alice/quark protos, written from its users (the fields they read and set).
package ru.yandex.alice.protos.api.request_parts.platform.utils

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
 * Three optional flags at tags 1 to 3; null means absent on the wire and is distinct from false,
 * which is still written.
 */
class TRequestParams(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "no_voice_response",
    )
    val no_voice_response: Boolean? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "server_dont_listen",
    )
    val server_dont_listen: Boolean? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "is_parallel",
    )
    val is_parallel: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TRequestParams, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder exists for this type, so this always throws; use copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    /**
     * Equal only when all three flags and the kept unknown bytes match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TRequestParams) return false
        return unknownFields == other.unknownFields && no_voice_response == other.no_voice_response && server_dont_listen == other.server_dont_listen && is_parallel == other.is_parallel
    }

    /**
     * Null flags hash to 0 and each step multiplies by 37, so with all flags null and
     * unknown-bytes hash h the result is h*37^3.
     */
    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        result = result * 37 + no_voice_response.hashCode()
        result = result * 37 + server_dont_listen.hashCode()
        result = result * 37 + is_parallel.hashCode()
        return result
    }

    /**
     * Always lists all three flags, printing null for unset ones, since none of the built strings
     * is null.
     */
    override fun toString(): String = listOfNotNull(
        "no_voice_response=$no_voice_response",
        "server_dont_listen=$server_dont_listen",
        "is_parallel=$is_parallel",
    ).joinToString(prefix = "TRequestParams{", separator = ", ", postfix = "}")

    /**
     * Arguments default to the current values; redact passes only unknownFields.
     */
    fun copy(
        no_voice_response: Boolean? = this.no_voice_response,
        server_dont_listen: Boolean? = this.server_dont_listen,
        is_parallel: Boolean? = this.is_parallel,
        unknownFields: ByteString = this.unknownFields,
    ): TRequestParams = TRequestParams(no_voice_response, server_dont_listen, is_parallel, unknownFields)

    companion object {
        // Adapter for this message: length-delimited, proto3 syntax.
        @JvmField
        val ADAPTER: ProtoAdapter<TRequestParams> = object : ProtoAdapter<TRequestParams>(
            FieldEncoding.LENGTH_DELIMITED,
            TRequestParams::class,
            "type.googleapis.com/NAlice.TRequestParams",
            Syntax.PROTO_3,
            null,
            "alice/protos/api/request_parts.proto"
        ) {
            // Each set flag costs 2 bytes, a one-byte key for tags 1 to 3 plus a one-byte varint 0
            // or 1; all three set and no unknown bytes gives 6, and this total must match what
            // encode writes.
            override fun encodedSize(value: TRequestParams): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.no_voice_response)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.server_dont_listen)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_parallel)
                return size
            }

            // Flags in tag order, then the unknown bytes.
            override fun encode(writer: ProtoWriter, value: TRequestParams) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.no_voice_response)
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.server_dont_listen)
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_parallel)
                writer.writeBytes(value.unknownFields)
            }

            // Mirror of the forward encode, because the reverse writer fills its buffer from the
            // end.
            override fun encode(writer: ReverseProtoWriter, value: TRequestParams) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_parallel)
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.server_dont_listen)
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.no_voice_response)
            }

            // Unset flags stay null; a flag seen twice keeps its last value; unrecognised tags are
            // collected by forEachTag into the returned unknown bytes.
            override fun decode(reader: ProtoReader): TRequestParams {
                var no_voice_response: Boolean? = null
                var server_dont_listen: Boolean? = null
                var is_parallel: Boolean? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> no_voice_response = ProtoAdapter.BOOL.decode(reader)
                        2 -> server_dont_listen = ProtoAdapter.BOOL.decode(reader)
                        3 -> is_parallel = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TRequestParams(no_voice_response, server_dont_listen, is_parallel, unknownFields)
            }

            // Keeps the three flags and drops only the unknown bytes.
            override fun redact(value: TRequestParams): TRequestParams = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}

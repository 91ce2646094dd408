/*
 * Defines an immutable proto3 message with three parts: a string-keyed map of UINT64 values, a
 * string-keyed map of nested per-format parameter messages, and an optional UINT64 count. The
 * nested TSupportedFormatParams holds an optional size and an optional flag. Each type's companion
 * ADAPTER converts between instances and wire bytes, and the outer adapter builds its tag-2 map
 * adapter on the nested ADAPTER. Decoding collects fields tag by tag and keeps unrecognised tags
 * in unknownFields, so re-encoding writes them back out. Equality and hashing include those
 * unknown bytes, so decoded and hand-built messages can differ even when every known field
 * matches.
 */
package quark.core.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.yandex.quark.annotations.InternalApi
import okio.ByteString

/**
 * The map parameters are not stored as given; the property initializers below pass them through
 * immutableCopyOf. A null MaxMultiFileCount means the field is absent, and it is then neither
 * encoded nor printed.
 */
@InternalApi
class TFileUploadParams(
    SupportedFormats: Map<String, Long> = emptyMap(),
    SupportedFormatsParams: Map<String, TSupportedFormatParams> = emptyMap(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        schemaIndex = 2,
    )
    val MaxMultiFileCount: Long? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TFileUploadParams, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        schemaIndex = 0,
    )
    /**
     * Tag 1 values are UINT64 held in a signed Long, so any value of 2^63 or more reads here as a
     * negative number.
     */
    val SupportedFormats: Map<String, Long> = immutableCopyOf("SupportedFormats", SupportedFormats)

    @field:WireField(
        tag = 2,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "quark.core.proto.TFileUploadParams${'$'}TSupportedFormatParams#ADAPTER",
        schemaIndex = 1,
    )
    /**
     * Values go through TSupportedFormatParams.ADAPTER on the wire. Nothing in this code ties
     * these keys to the keys of SupportedFormats.
     */
    val SupportedFormatsParams: Map<String, TSupportedFormatParams> =
        immutableCopyOf("SupportedFormatsParams", SupportedFormatsParams)

    /**
     * Always throws, so derive changed instances with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TFileUploadParams) return false
        // Unknown bytes take part in equality, so a message decoded with extra tags never equals
        // one built in code without them.
        if (unknownFields != other.unknownFields) return false
        if (SupportedFormats != other.SupportedFormats) return false
        if (SupportedFormatsParams != other.SupportedFormatsParams) return false
        if (MaxMultiFileCount != other.MaxMultiFileCount) return false
        return true
    }

    override fun hashCode(): Int {
        // The hashCode field inherited from Message caches the result, and 0 means not yet
        // computed. Each step multiplies by 37 and adds the next field's hash, and a null
        // MaxMultiFileCount adds 0. A message whose real hash is 0 recomputes it on every call,
        // which only costs time because the fields never change.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + SupportedFormats.hashCode()
            result = result * 37 + SupportedFormatsParams.hashCode()
            result = result * 37 + (MaxMultiFileCount?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty maps and a null count are left out, so an all-default message prints as
        // TFileUploadParams{}.
        if (SupportedFormats.isNotEmpty()) result += """SupportedFormats=$SupportedFormats"""
        if (SupportedFormatsParams.isNotEmpty()) result +=
            """SupportedFormatsParams=$SupportedFormatsParams"""
        MaxMultiFileCount?.let { result += """MaxMultiFileCount=$it""" }
        return result.joinToString(prefix = "TFileUploadParams{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps the current value. The result is built through the constructor,
     * so its maps pass through immutableCopyOf again.
     */
    fun copy(
        SupportedFormats: Map<String, Long> = this.SupportedFormats,
        SupportedFormatsParams: Map<String, TSupportedFormatParams> = this.SupportedFormatsParams,
        MaxMultiFileCount: Long? = this.MaxMultiFileCount,
        unknownFields: ByteString = this.unknownFields
    ): TFileUploadParams = TFileUploadParams(SupportedFormats, SupportedFormatsParams, MaxMultiFileCount, unknownFields)

    /**
     * Both fields are nullable, and null means the tag was not present on the wire.
     */
    class TSupportedFormatParams(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            schemaIndex = 0,
        )
        val MaxSize: Long? = null,
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            schemaIndex = 1,
        )
        val SupportMultiFileInRequest: Boolean? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<TSupportedFormatParams, Nothing>(ADAPTER, unknownFields) {
        // Always throws; use copy to change fields.
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is TSupportedFormatParams) return false
            if (unknownFields != other.unknownFields) return false
            if (MaxSize != other.MaxSize) return false
            if (SupportMultiFileInRequest != other.SupportMultiFileInRequest) return false
            return true
        }

        override fun hashCode(): Int {
            // Uses the same lazy caching as the outer hashCode: 0 triggers a recompute, and a null
            // field adds 0.
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (MaxSize?.hashCode() ?: 0)
                result = result * 37 + (SupportMultiFileInRequest?.hashCode() ?: 0)
                hashCode = result
            }
            return result
        }

        override fun toString(): String {
            val result = mutableListOf<String>()
            // Null fields are skipped, so an empty instance prints TSupportedFormatParams{}.
            MaxSize?.let { result += """MaxSize=$it""" }
            SupportMultiFileInRequest?.let { result += """SupportMultiFileInRequest=$it""" }
            return result.joinToString(prefix = "TSupportedFormatParams{", separator = ", ", postfix = "}")
        }

        fun copy(
            MaxSize: Long? = this.MaxSize,
            SupportMultiFileInRequest: Boolean? = this.SupportMultiFileInRequest,
            unknownFields: ByteString = this.unknownFields
        ): TSupportedFormatParams = TSupportedFormatParams(MaxSize, SupportMultiFileInRequest, unknownFields)

        companion object {
            private const val serialVersionUID = 0L

            // Encoded as length-delimited because it is a message. The type URL and proto3 syntax
            // identify it when it is packed by type.
            @JvmField
            val ADAPTER: ProtoAdapter<TSupportedFormatParams> = object : ProtoAdapter<TSupportedFormatParams>(
                FieldEncoding.LENGTH_DELIMITED,
                TSupportedFormatParams::class,
                "type.googleapis.com/quark.core.proto.TFileUploadParams.TSupportedFormatParams",
                Syntax.PROTO_3,
                null,
                "alice_pro_state.proto",
                
            ) {
                // The size is the unknown bytes plus each field with its tag. A null field adds
                // nothing. For example, MaxSize = 5 adds 2 bytes: one for the tag key, since
                // (1<<3)|0 is 8, and one for the varint 5.
                override fun encodedSize(`value`: TSupportedFormatParams): Int {
                    var size = value.unknownFields.size
                    size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.MaxSize)
                    size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.SupportMultiFileInRequest)
                    return size
                }

                // The forward writer emits tag 1, then tag 2, then the preserved unknown bytes.
                override fun encode(writer: ProtoWriter, `value`: TSupportedFormatParams) {
                    ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.MaxSize)
                    ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.SupportMultiFileInRequest)
                    writer.writeBytes(value.unknownFields)
                }

                // The reverse writer builds output from the end backwards. It therefore calls the
                // steps in the opposite order, and the bytes come out laid out exactly as the
                // forward encode lays them out.
                override fun encode(writer: ReverseProtoWriter, `value`: TSupportedFormatParams) {
                    writer.writeBytes(value.unknownFields)
                    ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.SupportMultiFileInRequest)
                    ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.MaxSize)
                }

                override fun decode(reader: ProtoReader): TSupportedFormatParams {
                    var max_size: Long? = null
                    var support_multi_file_in_request: Boolean? = null
                    // forEachTag reads every tag and returns the bytes captured by
                    // readUnknownField. If a known tag repeats, its last value wins.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> max_size = ProtoAdapter.UINT64.decode(reader)
                            2 -> support_multi_file_in_request = ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return TSupportedFormatParams(
                        MaxSize = max_size,
                        SupportMultiFileInRequest = support_multi_file_in_request,
                        unknownFields = unknownFields
                    )
                }

                // Both known fields are kept; only the unknown bytes are dropped.
                override fun redact(`value`: TSupportedFormatParams): TSupportedFormatParams = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

        }
    }

    companion object {
        private const val serialVersionUID = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<TFileUploadParams> = object : ProtoAdapter<TFileUploadParams>(
            FieldEncoding.LENGTH_DELIMITED,
            TFileUploadParams::class,
            "type.googleapis.com/quark.core.proto.TFileUploadParams",
            Syntax.PROTO_3,
            null,
            "alice_pro_state.proto",
            
        ) {
            // The adapter is created on first use, so TSupportedFormatParams.ADAPTER is only read
            // when a map field is first sized, encoded or decoded.
            private val supported_formatsAdapter: ProtoAdapter<Map<String, Long>> by lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.UINT64)
            }

            private val supported_formats_paramsAdapter: ProtoAdapter<Map<String, TSupportedFormatParams>> by lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, TSupportedFormatParams.ADAPTER)
            }

            // Each map entry is sized as its own tagged record. The count adds 2 bytes when it is
            // 5: the key byte 24, which is (3<<3)|0, and the varint 5. The unknown bytes are
            // counted as they stand.
            override fun encodedSize(`value`: TFileUploadParams): Int {
                var size = value.unknownFields.size
                size += supported_formatsAdapter.encodedSizeWithTag(1, value.SupportedFormats)
                size += supported_formats_paramsAdapter.encodedSizeWithTag(2, value.SupportedFormatsParams)
                size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.MaxMultiFileCount)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: TFileUploadParams) {
                supported_formatsAdapter.encodeWithTag(writer, 1, value.SupportedFormats)
                supported_formats_paramsAdapter.encodeWithTag(writer, 2, value.SupportedFormatsParams)
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.MaxMultiFileCount)
                // Unknown bytes are appended after all known fields, matching the order the
                // reverse encode produces.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: TFileUploadParams) {
                // Mirrors the forward order (tags 1, 2, 3, then unknown bytes) by writing the
                // steps last-to-first.
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.MaxMultiFileCount)
                supported_formats_paramsAdapter.encodeWithTag(writer, 2, value.SupportedFormatsParams)
                supported_formatsAdapter.encodeWithTag(writer, 1, value.SupportedFormats)
            }

            override fun decode(reader: ProtoReader): TFileUploadParams {
                // Map entries arrive as separate tag records, and each one decodes to a one-entry
                // map. The mutable maps gather them, and a key that repeats keeps its later value.
                val supported_formats = mutableMapOf<String, Long>()
                val supported_formats_params = mutableMapOf<String, TSupportedFormatParams>()
                var max_multi_file_count: Long? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> supported_formats.putAll(supported_formatsAdapter.decode(reader))
                        2 -> supported_formats_params.putAll(supported_formats_paramsAdapter.decode(reader))
                        // If tag 3 appears more than once, the last occurrence wins; if it is
                        // absent, the field stays null.
                        3 -> max_multi_file_count = ProtoAdapter.UINT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable maps are handed to the constructor, whose initializers pass them
                // through immutableCopyOf before they are stored.
                return TFileUploadParams(
                    SupportedFormats = supported_formats,
                    SupportedFormatsParams = supported_formats_params,
                    MaxMultiFileCount = max_multi_file_count,
                    unknownFields = unknownFields
                )
            }

            // Each nested value goes through the nested adapter's redact, which clears only its
            // unknown bytes. SupportedFormats and MaxMultiFileCount are kept unchanged.
            override fun redact(`value`: TFileUploadParams): TFileUploadParams = value.copy(
                SupportedFormatsParams = value.SupportedFormatsParams.redactElements(TSupportedFormatParams.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

    }
}

// Proto message of the alice/quark protos, written from its users (the fields they read and set).
package ru.yandex.alice.protos.api.typed_callbacks.platform.utils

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
 * Holds opaque payload bytes at tag 1 and two nested messages at tags 2 and 3, each encoded and
 * decoded through the nested type's own ADAPTER; all three are null when absent.
 */
class TTypedCallbackRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        jsonName = "serialized_payload",
    )
    val serialized_payload: ByteString? = null,
    @field:WireField(
        tag = 2,
        adapter = "ru.yandex.alice.protos.api.request_parts.platform.utils.TAnalyticsTrackingModule#ADAPTER",
        jsonName = "analytics_module",
    )
    val analytics_module: ru.yandex.alice.protos.api.request_parts.platform.utils.TAnalyticsTrackingModule? = null,
    @field:WireField(
        tag = 3,
        adapter = "ru.yandex.alice.protos.api.request_parts.platform.utils.TRequestParams#ADAPTER",
        jsonName = "request_params",
    )
    val request_params: ru.yandex.alice.protos.api.request_parts.platform.utils.TRequestParams? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TTypedCallbackRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * There is no builder for this type, so this always throws; use copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    /**
     * Nested fields are compared with the nested messages' own equals, which also compares their
     * unknown bytes.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TTypedCallbackRequest) return false
        return unknownFields == other.unknownFields && serialized_payload == other.serialized_payload && analytics_module == other.analytics_module && request_params == other.request_params
    }

    /**
     * Nested fields add their own hashCode and a null one adds 0; each step multiplies by 37.
     */
    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        result = result * 37 + serialized_payload.hashCode()
        result = result * 37 + analytics_module.hashCode()
        result = result * 37 + request_params.hashCode()
        return result
    }

    /**
     * Always lists all three fields; nested ones print through their own toString, e.g.
     * request_params=TRequestParams{...}, and an unset field prints as null.
     */
    override fun toString(): String = listOfNotNull(
        "serialized_payload=$serialized_payload",
        "analytics_module=$analytics_module",
        "request_params=$request_params",
    ).joinToString(prefix = "TTypedCallbackRequest{", separator = ", ", postfix = "}")

    /**
     * Arguments default to the current values, and nested messages are passed on as the same
     * instances.
     */
    fun copy(
        serialized_payload: ByteString? = this.serialized_payload,
        analytics_module: ru.yandex.alice.protos.api.request_parts.platform.utils.TAnalyticsTrackingModule? = this.analytics_module,
        request_params: ru.yandex.alice.protos.api.request_parts.platform.utils.TRequestParams? = this.request_params,
        unknownFields: ByteString = this.unknownFields,
    ): TTypedCallbackRequest = TTypedCallbackRequest(serialized_payload, analytics_module, request_params, unknownFields)

    companion object {
        // Adapter for this message: length-delimited, proto3 syntax.
        @JvmField
        val ADAPTER: ProtoAdapter<TTypedCallbackRequest> = object : ProtoAdapter<TTypedCallbackRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            TTypedCallbackRequest::class,
            "type.googleapis.com/NAlice.TTypedCallbackRequest",
            Syntax.PROTO_3,
            null,
            "alice/protos/api/typed_callbacks.proto"
        ) {
            // For tags 2 and 3 the nested size counts the key, the length varint and the nested
            // encodedSize, so a wrong nested size also breaks this total and the prefix that
            // encode writes.
            override fun encodedSize(value: TTypedCallbackRequest): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.serialized_payload)
                size += ru.yandex.alice.protos.api.request_parts.platform.utils.TAnalyticsTrackingModule.ADAPTER.encodedSizeWithTag(2, value.analytics_module)
                size += ru.yandex.alice.protos.api.request_parts.platform.utils.TRequestParams.ADAPTER.encodedSizeWithTag(3, value.request_params)
                return size
            }

            // Nested messages are written as length-prefixed fields whose length comes from their
            // encodedSize; the unknown bytes go last.
            override fun encode(writer: ProtoWriter, value: TTypedCallbackRequest) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.serialized_payload)
                ru.yandex.alice.protos.api.request_parts.platform.utils.TAnalyticsTrackingModule.ADAPTER.encodeWithTag(writer, 2, value.analytics_module)
                ru.yandex.alice.protos.api.request_parts.platform.utils.TRequestParams.ADAPTER.encodeWithTag(writer, 3, value.request_params)
                writer.writeBytes(value.unknownFields)
            }

            // Steps run from tag 3 down to tag 1 after the unknown bytes, because the reverse
            // writer builds the output from its end.
            override fun encode(writer: ReverseProtoWriter, value: TTypedCallbackRequest) {
                writer.writeBytes(value.unknownFields)
                ru.yandex.alice.protos.api.request_parts.platform.utils.TRequestParams.ADAPTER.encodeWithTag(writer, 3, value.request_params)
                ru.yandex.alice.protos.api.request_parts.platform.utils.TAnalyticsTrackingModule.ADAPTER.encodeWithTag(writer, 2, value.analytics_module)
                ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.serialized_payload)
            }

            // Each nested adapter reads only the bytes of its own field; a second occurrence of
            // tag 2 or 3 replaces the earlier nested message instead of merging with it.
            override fun decode(reader: ProtoReader): TTypedCallbackRequest {
                var serialized_payload: ByteString? = null
                var analytics_module: ru.yandex.alice.protos.api.request_parts.platform.utils.TAnalyticsTrackingModule? = null
                var request_params: ru.yandex.alice.protos.api.request_parts.platform.utils.TRequestParams? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> serialized_payload = ProtoAdapter.BYTES.decode(reader)
                        2 -> analytics_module = ru.yandex.alice.protos.api.request_parts.platform.utils.TAnalyticsTrackingModule.ADAPTER.decode(reader)
                        3 -> request_params = ru.yandex.alice.protos.api.request_parts.platform.utils.TRequestParams.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TTypedCallbackRequest(serialized_payload, analytics_module, request_params, unknownFields)
            }

            // Drops only this message's unknown bytes; nested messages keep theirs, because they
            // are not redacted here.
            override fun redact(value: TTypedCallbackRequest): TTypedCallbackRequest = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}

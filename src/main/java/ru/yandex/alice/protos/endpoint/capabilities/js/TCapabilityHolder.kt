/*
 * Models a protobuf message that holds one optional capability, carried under tag 188 as part of
 * the oneof "Capability", along with any unrecognized field bytes. The companion ADAPTER sizes,
 * writes, reads and redacts it by handing the nested field to TMetricaCapability.ADAPTER.
 * Instances are immutable, and copy builds changed versions. Equality, hashing and toString cover
 * both the capability and unknownFields.
 */
package ru.yandex.alice.protos.endpoint.capabilities.js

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
 * A null metricaCapability means the oneof is unset. unknownFields keeps the bytes of tags this
 * type does not read, so they survive a decode followed by an encode.
 */
class TCapabilityHolder(
    @field:WireField(
        tag = 188,
        adapter = "ru.yandex.alice.protos.endpoint.capabilities.js.TMetricaCapability#ADAPTER",
        oneofName = "Capability",
        jsonName = "metrica_capability",
        schemaIndex = 0
    )
    val metricaCapability: TMetricaCapability? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TCapabilityHolder, Nothing>(ADAPTER, unknownFields) {

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TCapabilityHolder> = object : ProtoAdapter<TCapabilityHolder>(
            FieldEncoding.LENGTH_DELIMITED,
            TCapabilityHolder::class,
            "type.googleapis.com/NQuarkMetrica.TCapabilityHolder",
            Syntax.PROTO_3,
            null,
            "capabilities_all.proto"
        ) {
            // encodedSizeWithTag counts 0 for a null value, so an unset capability adds nothing to
            // the size.
            override fun encodedSize(`value`: TCapabilityHolder): Int {
                var size = value.unknownFields.size
                size += TMetricaCapability.ADAPTER.encodedSizeWithTag(188, value.metricaCapability)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: TCapabilityHolder) {
                TMetricaCapability.ADAPTER.encodeWithTag(writer, 188, value.metricaCapability)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the back, so the steps run in the opposite
            // order to the forward encode. Both writers therefore emit field 188 before the
            // unknown bytes.
            override fun encode(writer: ReverseProtoWriter, `value`: TCapabilityHolder) {
                writer.writeBytes(value.unknownFields)
                TMetricaCapability.ADAPTER.encodeWithTag(writer, 188, value.metricaCapability)
            }

            override fun decode(reader: ProtoReader): TCapabilityHolder {
                var metricaCapability: TMetricaCapability? = null
                // forEachTag reads fields until the message ends and returns whatever
                // readUnknownField kept. If tag 188 appears twice, the later value replaces the
                // earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        188 -> metricaCapability = TMetricaCapability.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TCapabilityHolder(
                    metricaCapability = metricaCapability,
                    unknownFields = unknownFields
                )
            }

            // Drops all unknown bytes and redacts the nested capability, leaving a null capability
            // as null.
            override fun redact(`value`: TCapabilityHolder): TCapabilityHolder = value.copy(
                metricaCapability = value.metricaCapability?.let(TMetricaCapability.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws, and it is hidden from Kotlin callers, so use copy to derive changed
     * instances.
     */
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TCapabilityHolder) return false
        if (unknownFields != other.unknownFields) return false
        if (metricaCapability != other.metricaCapability) return false
        return true
    }

    override fun hashCode(): Int {
        // A cached value of 0 means the hash is not yet computed. A hash that really is 0 is
        // therefore recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (metricaCapability?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An unset capability is left out, so an empty holder prints as "TCapabilityHolder{}".
        if (metricaCapability != null) result += """metricaCapability=$metricaCapability"""
        return result.joinToString(prefix = "TCapabilityHolder{", separator = ", ", postfix = "}")
    }

    fun copy(
        metricaCapability: TMetricaCapability? = this.metricaCapability,
        unknownFields: ByteString = this.unknownFields
    ): TCapabilityHolder = TCapabilityHolder(metricaCapability, unknownFields)
}

// Proto message of the alice/quark protos, written from its users (the fields they read and set).
package ru.yandex.alice.protos.api.request_parts.platform.utils

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Message with an origin enum at tag 1 and a name string at tag 2, both null when absent; tags it
 * does not declare are kept in unknownFields and written back on encode.
 */
class TAnalyticsTrackingModule(
    @field:WireField(
        tag = 1,
        adapter = "ru.yandex.alice.protos.api.request_parts.platform.utils.TAnalyticsTrackingModule${'$'}EOrigin#ADAPTER",
        jsonName = "origin",
    )
    val origin: ru.yandex.alice.protos.api.request_parts.platform.utils.TAnalyticsTrackingModule.EOrigin? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "name",
    )
    val name: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TAnalyticsTrackingModule, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, since the type has no builder; derive changed instances with copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    /**
     * Compares origin, name and the kept unknown bytes, so differing unrecognised fields make two
     * otherwise equal values unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TAnalyticsTrackingModule) return false
        return unknownFields == other.unknownFields && origin == other.origin && name == other.name
    }

    /**
     * Each step multiplies by 37 and adds the field's hash; hashCode on a nullable Kotlin value
     * gives 0 for null, so unset fields add nothing.
     */
    override fun hashCode(): Int {
        var result = unknownFields.hashCode()
        result = result * 37 + origin.hashCode()
        result = result * 37 + name.hashCode()
        return result
    }

    /**
     * Always prints both fields, writing null for an unset one, e.g.
     * TAnalyticsTrackingModule{origin=null, name=x}, because the strings built here are never
     * null.
     */
    override fun toString(): String = listOfNotNull(
        "origin=$origin",
        "name=$name",
    ).joinToString(prefix = "TAnalyticsTrackingModule{", separator = ", ", postfix = "}")

    fun copy(
        origin: ru.yandex.alice.protos.api.request_parts.platform.utils.TAnalyticsTrackingModule.EOrigin? = this.origin,
        name: String? = this.name,
        unknownFields: ByteString = this.unknownFields,
    ): TAnalyticsTrackingModule = TAnalyticsTrackingModule(origin, name, unknownFields)

    /** Where a request comes from (no origin is named in the tree). */
    enum class EOrigin(override val value: Int) : WireEnum {
        // The enum declares no constants, so entries is empty.
        ;

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<EOrigin> = object : EnumAdapter<EOrigin>(EOrigin::class, Syntax.PROTO_3, null) {
                // Delegates to the fromValue below, which matches on the numeric wire value.
                override fun fromValue(value: Int): EOrigin? = EOrigin.fromValue(value)
            }

            /**
             * With no constants declared, this returns null for every number.
             */
            @JvmStatic
            fun fromValue(value: Int): EOrigin? = entries.firstOrNull { it.value == value }
        }
    }

    companion object {
        /**
         * Adapter for this message: length-delimited, proto3 syntax, and used by the encodedSize,
         * encode and decode below.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<TAnalyticsTrackingModule> = object : ProtoAdapter<TAnalyticsTrackingModule>(
            FieldEncoding.LENGTH_DELIMITED,
            TAnalyticsTrackingModule::class,
            "type.googleapis.com/NAlice.TAnalyticsTrackingModule",
            Syntax.PROTO_3,
            null,
            "alice/protos/api/request_parts.proto"
        ) {
            // Must match what encode writes, since an enclosing message uses this as the length
            // prefix; a null origin or name contributes 0.
            override fun encodedSize(value: TAnalyticsTrackingModule): Int {
                var size = value.unknownFields.size
                size += ru.yandex.alice.protos.api.request_parts.platform.utils.TAnalyticsTrackingModule.EOrigin.ADAPTER.encodedSizeWithTag(1, value.origin)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                return size
            }

            // Origin first, then name, then the kept unknown bytes.
            override fun encode(writer: ProtoWriter, value: TAnalyticsTrackingModule) {
                ru.yandex.alice.protos.api.request_parts.platform.utils.TAnalyticsTrackingModule.EOrigin.ADAPTER.encodeWithTag(writer, 1, value.origin)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                writer.writeBytes(value.unknownFields)
            }

            // Runs the forward steps in reverse because the reverse writer builds the output from
            // its end.
            override fun encode(writer: ReverseProtoWriter, value: TAnalyticsTrackingModule) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                ru.yandex.alice.protos.api.request_parts.platform.utils.TAnalyticsTrackingModule.EOrigin.ADAPTER.encodeWithTag(writer, 1, value.origin)
            }

            // Tag 1 is read through the enum's adapter and tag 2 as a string; every other tag is
            // kept as unknown bytes, and a repeated tag keeps its last value.
            override fun decode(reader: ProtoReader): TAnalyticsTrackingModule {
                var origin: ru.yandex.alice.protos.api.request_parts.platform.utils.TAnalyticsTrackingModule.EOrigin? = null
                var name: String? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> origin = ru.yandex.alice.protos.api.request_parts.platform.utils.TAnalyticsTrackingModule.EOrigin.ADAPTER.decode(reader)
                        2 -> name = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TAnalyticsTrackingModule(origin, name, unknownFields)
            }

            // Drops only the unknown bytes; origin and name stay.
            override fun redact(value: TAnalyticsTrackingModule): TAnalyticsTrackingModule = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}

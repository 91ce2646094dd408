// Proto message of the quark protos: its own fields are not in the tree (unknown fields are kept as they come); the nested types are written from their users.
package ru.yandex.alice.protos.endpoint.capabilities.quark.webchat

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
 * Equality, hash code and copy use the raw unknownFields bytes alone; newBuilder always throws
 * AssertionError.
 */
class TAliceChatSettingsCapability(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TAliceChatSettingsCapability, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TAliceChatSettingsCapability) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "TAliceChatSettingsCapability{}"

    fun copy(unknownFields: ByteString = this.unknownFields): TAliceChatSettingsCapability = TAliceChatSettingsCapability(unknownFields)

    /**
     * A directive with no declared fields: whatever it carries lives in unknownFields, and an
     * instance built with the defaults encodes to zero bytes.
     */
    class TShowAliceChatSettingsDirective(

        unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<TShowAliceChatSettingsDirective, Nothing>(ADAPTER, unknownFields) {
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is TShowAliceChatSettingsDirective) return false
            // Two directives are equal only when their kept bytes match, since there is nothing
            // else to compare.
            return unknownFields == other.unknownFields
        }

        // The hash is just the unknown bytes' hash; with no fields, there is nothing to fold in.
        override fun hashCode(): Int {
            var result = unknownFields.hashCode()

            return result
        }

        // With no elements the list is empty, so the output is always
        // TShowAliceChatSettingsDirective{}, whatever bytes are kept.
        override fun toString(): String = listOfNotNull<String>(
        ).joinToString(prefix = "TShowAliceChatSettingsDirective{", separator = ", ", postfix = "}")

        // Only the unknown bytes can be replaced; copy() with no arguments gives an equal
        // instance.
        fun copy(

            unknownFields: ByteString = this.unknownFields,
        ): TShowAliceChatSettingsDirective = TShowAliceChatSettingsDirective(unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<TShowAliceChatSettingsDirective> = object : ProtoAdapter<TShowAliceChatSettingsDirective>(
                FieldEncoding.LENGTH_DELIMITED,
                TShowAliceChatSettingsDirective::class,
                "type.googleapis.com/NQuarkWebChat.TAliceChatSettingsCapability.TShowAliceChatSettingsDirective",
                Syntax.PROTO_3,
                null,
                "capabilities_all.proto"
            ) {
                // Equals unknownFields.size because no declared field adds to it. This must stay
                // in step with the two encode methods, which write only those bytes.
                override fun encodedSize(value: TShowAliceChatSettingsDirective): Int {
                    var size = value.unknownFields.size

                    return size
                }

                override fun encode(writer: ProtoWriter, value: TShowAliceChatSettingsDirective) {

                    writer.writeBytes(value.unknownFields)
                }

                // Writes the same single block as the forward encode, so order is not an issue
                // here.
                override fun encode(writer: ReverseProtoWriter, value: TShowAliceChatSettingsDirective) {
                    writer.writeBytes(value.unknownFields)

                }

                override fun decode(reader: ProtoReader): TShowAliceChatSettingsDirective {

                    // The when has only an else branch, so every tag, whatever its number, is read
                    // into the unknown bytes and comes back out on encode.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {

                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return TShowAliceChatSettingsDirective(unknownFields)
                }

                // Clearing the unknown bytes leaves an empty directive that encodes to zero bytes.
                override fun redact(value: TShowAliceChatSettingsDirective): TShowAliceChatSettingsDirective = value.copy(unknownFields = ByteString.EMPTY)
            }
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TAliceChatSettingsCapability> = object : ProtoAdapter<TAliceChatSettingsCapability>(
            FieldEncoding.LENGTH_DELIMITED,
            TAliceChatSettingsCapability::class,
            "type.googleapis.com/NQuarkWebChat.TAliceChatSettingsCapability",
            Syntax.PROTO_2,
            null,
            "capabilities_all.proto"
        ) {
            override fun encodedSize(value: TAliceChatSettingsCapability): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: TAliceChatSettingsCapability) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TAliceChatSettingsCapability) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): TAliceChatSettingsCapability {
                // Reads every tag as unknown, so the capability keeps all it was sent.
                val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
                return TAliceChatSettingsCapability(unknownFields)
            }

            override fun redact(value: TAliceChatSettingsCapability): TAliceChatSettingsCapability = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}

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
 * Equality, hash code and copy depend only on the raw unknownFields bytes; newBuilder always
 * throws, so changed instances come from copy.
 */
class TAliceChatHapticCapability(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TAliceChatHapticCapability, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TAliceChatHapticCapability) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Prints no content, so the kept bytes never reach logs through toString.
     */
    override fun toString(): String = "TAliceChatHapticCapability{}"

    fun copy(unknownFields: ByteString = this.unknownFields): TAliceChatHapticCapability = TAliceChatHapticCapability(unknownFields)

    /**
     * The directive has one field, type, whose default EFFECT_CLICK is also the enum's zero value.
     * A directive set to EFFECT_CLICK writes nothing for tag 1, so a reader cannot tell it from
     * one with type unset.
     */
    class TAliceChatHapticDirective(
        @field:WireField(
            tag = 1,
            adapter = "ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatHapticCapability${'$'}EHapticType#ADAPTER",
            jsonName = "type",
        )
        val type: EHapticType = EHapticType.EFFECT_CLICK,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<TAliceChatHapticDirective, Nothing>(ADAPTER, unknownFields) {
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is TAliceChatHapticDirective) return false
            // Extra tags kept from decoding make two directives with the same type unequal.
            return unknownFields == other.unknownFields && type == other.type
        }

        // Starts from the unknown bytes' hash and folds in type with the multiplier 37, matching
        // the parts that equals compares.
        override fun hashCode(): Int {
            var result = unknownFields.hashCode()
            result = result * 37 + type.hashCode()
            return result
        }

        override fun toString(): String = listOfNotNull(
            "type=$type",
        ).joinToString(prefix = "TAliceChatHapticDirective{", separator = ", ", postfix = "}")

        // Defaults to the current values, so copy(type = EHapticType.EFFECT_HEAVY_CLICK) keeps the
        // unknown bytes.
        fun copy(
            type: EHapticType = this.type,
            unknownFields: ByteString = this.unknownFields,
        ): TAliceChatHapticDirective = TAliceChatHapticDirective(type, unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<TAliceChatHapticDirective> = object : ProtoAdapter<TAliceChatHapticDirective>(
                FieldEncoding.LENGTH_DELIMITED,
                TAliceChatHapticDirective::class,
                "type.googleapis.com/NQuarkWebChat.TAliceChatHapticCapability.TAliceChatHapticDirective",
                Syntax.PROTO_3,
                null,
                "capabilities_all.proto"
            ) {
                override fun encodedSize(value: TAliceChatHapticDirective): Int {
                    var size = value.unknownFields.size
                    // Adds the tag and value size only for a non-default type. EFFECT_HEAVY_CLICK
                    // (2) costs one key byte plus one varint byte, so 2, plus the length of the
                    // unknown bytes.
                    if (value.type != EHapticType.EFFECT_CLICK) size += EHapticType.ADAPTER.encodedSizeWithTag(1, value.type)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: TAliceChatHapticDirective) {
                    if (value.type != EHapticType.EFFECT_CLICK) EHapticType.ADAPTER.encodeWithTag(writer, 1, value.type)
                    writer.writeBytes(value.unknownFields)
                }

                // Runs back to front, unknown bytes first and then tag 1, so the result matches
                // the forward encode, which writes tag 1 before the unknown bytes.
                override fun encode(writer: ReverseProtoWriter, value: TAliceChatHapticDirective) {
                    writer.writeBytes(value.unknownFields)
                    if (value.type != EHapticType.EFFECT_CLICK) EHapticType.ADAPTER.encodeWithTag(writer, 1, value.type)
                }

                override fun decode(reader: ProtoReader): TAliceChatHapticDirective {
                    var type: EHapticType = EHapticType.EFFECT_CLICK
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // A number outside the three constants, such as 5, leaves type at its
                            // earlier value (EFFECT_CLICK if none came before). The number is kept
                            // as a varint unknown field under tag 1, so it goes back out on
                            // encode.
                            1 -> try {
                                type = EHapticType.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return TAliceChatHapticDirective(type, unknownFields)
                }

                override fun redact(value: TAliceChatHapticDirective): TAliceChatHapticDirective = value.copy(unknownFields = ByteString.EMPTY)
            }
        }
    }

    /**
     * Each constant's value is its wire number; EFFECT_CLICK(0) is the default that encode skips.
     */
    enum class EHapticType(override val value: Int) : WireEnum {
        EFFECT_CLICK(0),
        EFFECT_LIGHT_CLICK(1),
        EFFECT_HEAVY_CLICK(2),
        ;

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<EHapticType> = object : EnumAdapter<EHapticType>(EHapticType::class, Syntax.PROTO_3, EFFECT_CLICK) {
                override fun fromValue(value: Int): EHapticType? = EHapticType.fromValue(value)
            }

            @JvmStatic
            fun fromValue(value: Int): EHapticType? = entries.firstOrNull { it.value == value }
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TAliceChatHapticCapability> = object : ProtoAdapter<TAliceChatHapticCapability>(
            FieldEncoding.LENGTH_DELIMITED,
            TAliceChatHapticCapability::class,
            "type.googleapis.com/NQuarkWebChat.TAliceChatHapticCapability",
            Syntax.PROTO_2,
            null,
            "capabilities_all.proto"
        ) {
            // Nothing but the kept bytes is written, so the size is their length; an empty
            // capability measures 0.
            override fun encodedSize(value: TAliceChatHapticCapability): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: TAliceChatHapticCapability) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TAliceChatHapticCapability) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): TAliceChatHapticCapability {
                // Every tag is read as an unknown field, so all of them are kept and written back
                // by encode.
                val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
                return TAliceChatHapticCapability(unknownFields)
            }

            // Drops all kept bytes, which leaves an empty capability.
            override fun redact(value: TAliceChatHapticCapability): TAliceChatHapticCapability = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}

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
 * Equality, hash code and copy look only at the raw unknownFields bytes, so two instances are
 * equal only when those bytes match one for one; the same fields written in a different order
 * compare unequal.
 */
class TAliceChatCapability(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TAliceChatCapability, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError; use copy to get a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TAliceChatCapability) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Prints no content, so the kept bytes never show up in logs through toString.
     */
    override fun toString(): String = "TAliceChatCapability{}"

    fun copy(unknownFields: ByteString = this.unknownFields): TAliceChatCapability = TAliceChatCapability(unknownFields)

    /**
     * Each field defaults to its proto3 zero value (empty string, Unknown, false). A field left at
     * that value is never written, so on the wire it cannot be told apart from a field that was
     * not set.
     */
    class TChatNavigationEntry(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "id",
        )
        val id: String = "",
        @field:WireField(
            tag = 2,
            adapter = "ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatCapability${'$'}TChatNavigationEntry${'$'}EType#ADAPTER",
            jsonName = "type",
        )
        val type: EType = EType.Unknown,
        @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "title",
        )
        val title: String = "",
        @field:WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            jsonName = "can_navigate_back",
        )
        val canNavigateBack: Boolean = false,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<TChatNavigationEntry, Nothing>(ADAPTER, unknownFields) {
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is TChatNavigationEntry) return false
            // A decoded entry that carried extra tags is not equal to one built in code with the
            // same four fields, because unknownFields takes part in the comparison.
            return unknownFields == other.unknownFields && id == other.id && type == other.type && title == other.title && canNavigateBack == other.canNavigateBack
        }

        // Folds in the same parts as equals, in the same order: it starts from the unknown bytes'
        // hash, then for each field multiplies by 37 and adds that field's hash. Keep this in step
        // with equals when fields change.
        override fun hashCode(): Int {
            var result = unknownFields.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + title.hashCode()
            result = result * 37 + canNavigateBack.hashCode()
            return result
        }

        // Every element is non-null, so all four fields are always printed, defaults included; an
        // empty entry prints TChatNavigationEntry{id=, type=Unknown, title=,
        // canNavigateBack=false}. Unknown bytes are left out.
        override fun toString(): String = listOfNotNull(
            "id=$id",
            "type=$type",
            "title=$title",
            "canNavigateBack=$canNavigateBack",
        ).joinToString(prefix = "TChatNavigationEntry{", separator = ", ", postfix = "}")

        // Every parameter defaults to the current value, so copy(title = "x") keeps id, type,
        // canNavigateBack and the unknown bytes.
        fun copy(
            id: String = this.id,
            type: EType = this.type,
            title: String = this.title,
            canNavigateBack: Boolean = this.canNavigateBack,
            unknownFields: ByteString = this.unknownFields,
        ): TChatNavigationEntry = TChatNavigationEntry(id, type, title, canNavigateBack, unknownFields)

        // The value of each constant is its number on the wire; Unknown(0) is both the proto3
        // default and what a missing tag 2 decodes to.
        enum class EType(override val value: Int) : WireEnum {
            Unknown(0),
            Chat(1),
            ChatList(2),
            Skill(3),
            ChatFolder(4),
            ;

            companion object {
                @JvmField
                val ADAPTER: ProtoAdapter<EType> = object : EnumAdapter<EType>(EType::class, Syntax.PROTO_3, Unknown) {
                    override fun fromValue(value: Int): EType? = EType.fromValue(value)
                }

                @JvmStatic
                fun fromValue(value: Int): EType? = entries.firstOrNull { it.value == value }
            }
        }

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<TChatNavigationEntry> = object : ProtoAdapter<TChatNavigationEntry>(
                FieldEncoding.LENGTH_DELIMITED,
                TChatNavigationEntry::class,
                "type.googleapis.com/NQuarkWebChat.TAliceChatCapability.TChatNavigationEntry",
                Syntax.PROTO_3,
                null,
                "capabilities_all.proto"
            ) {
                // Has to agree with what encode writes: the tagged size of each non-default field
                // plus the kept unknown bytes. An entry with every field at its default and no
                // unknown bytes measures 0.
                override fun encodedSize(value: TChatNavigationEntry): Int {
                    var size = value.unknownFields.size
                    if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
                    if (value.type != EType.Unknown) size += EType.ADAPTER.encodedSizeWithTag(2, value.type)
                    if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.title)
                    if (value.canNavigateBack != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.canNavigateBack)
                    return size
                }

                // Writes the set fields in rising tag order and appends the unknown bytes last.
                override fun encode(writer: ProtoWriter, value: TChatNavigationEntry) {
                    if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
                    if (value.type != EType.Unknown) EType.ADAPTER.encodeWithTag(writer, 2, value.type)
                    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title)
                    if (value.canNavigateBack != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.canNavigateBack)
                    writer.writeBytes(value.unknownFields)
                }

                // The reverse writer fills its buffer from the end, so the calls run backwards
                // (unknown bytes, then tags 4, 3, 2, 1) to give the same byte layout as the
                // forward encode.
                override fun encode(writer: ReverseProtoWriter, value: TChatNavigationEntry) {
                    writer.writeBytes(value.unknownFields)
                    if (value.canNavigateBack != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.canNavigateBack)
                    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title)
                    if (value.type != EType.Unknown) EType.ADAPTER.encodeWithTag(writer, 2, value.type)
                    if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
                }

                // Starts every field at its default; a tag seen more than once overwrites the
                // earlier value, so the last occurrence wins.
                override fun decode(reader: ProtoReader): TChatNavigationEntry {
                    var id: String = ""
                    var type: EType = EType.Unknown
                    var title: String = ""
                    var canNavigateBack: Boolean = false
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> id = ProtoAdapter.STRING.decode(reader)
                            // A number with no EType constant is not dropped. If tag 2 carries 9,
                            // type keeps its prior value (Unknown if nothing came before), and 9
                            // is stored as a varint unknown field under tag 2, so encoding writes
                            // it back out.
                            2 -> try {
                                type = EType.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            3 -> title = ProtoAdapter.STRING.decode(reader)
                            4 -> canNavigateBack = ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return TChatNavigationEntry(id, type, title, canNavigateBack, unknownFields)
                }

                // Clears only the kept unknown bytes; id, title and the other fields stay as they
                // are.
                override fun redact(value: TChatNavigationEntry): TChatNavigationEntry = value.copy(unknownFields = ByteString.EMPTY)
            }
        }
    }

    companion object {
        /**
         * This adapter is declared PROTO_2, while the nested entry and its enum are PROTO_3; it
         * only carries raw bytes through.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<TAliceChatCapability> = object : ProtoAdapter<TAliceChatCapability>(
            FieldEncoding.LENGTH_DELIMITED,
            TAliceChatCapability::class,
            "type.googleapis.com/NQuarkWebChat.TAliceChatCapability",
            Syntax.PROTO_2,
            null,
            "capabilities_all.proto"
        ) {
            // The size is the length of the kept bytes, since nothing else is written.
            override fun encodedSize(value: TAliceChatCapability): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: TAliceChatCapability) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: TAliceChatCapability) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): TAliceChatCapability {
                // Every tag, whatever its number, goes into the unknown bytes, so each field read
                // is written back out by encode.
                val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
                return TAliceChatCapability(unknownFields)
            }

            override fun redact(value: TAliceChatCapability): TAliceChatCapability = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}

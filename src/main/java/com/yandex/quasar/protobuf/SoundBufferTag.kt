/*
 * Carries three optional strings, event, source_id and phrase_id, as a proto2 message with tags 1
 * to 3, and converts it to and from bytes through the companion ADAPTER. A null field is left off
 * the wire and out of toString, and a field that is absent when decoding stays null. Tags that are
 * not recognised during decoding are kept as unknown field bytes. equals, hashCode, encode and
 * copy carry these bytes along, and redact drops them.
 */
package com.yandex.quasar.protobuf

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import com.yandex.quark.annotations.InternalApi
import okio.ByteString

@InternalApi
class SoundBufferTag(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0
    )
    val event: String? = null,

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1
    )
    val source_id: String? = null,

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 2
    )
    val phrase_id: String? = null,

    unknownFields: ByteString = ByteString.EMPTY
) : Message<SoundBufferTag, Nothing>(ADAPTER, unknownFields) {

    /**
     * Always throws, so changed instances come only from copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    /**
     * Each argument defaults to this instance's value, so copy(event = null) removes just that
     * field and keeps the other two and the unknown bytes.
     */
    fun copy(
        event: String? = this.event,
        source_id: String? = this.source_id,
        phrase_id: String? = this.phrase_id,
        unknownFields: ByteString = this.unknownFields
    ): SoundBufferTag = SoundBufferTag(
        event = event,
        source_id = source_id,
        phrase_id = phrase_id,
        unknownFields = unknownFields
    )

    /**
     * Unknown bytes are compared first, so messages with the same three strings can still be
     * unequal if decoding kept different unrecognised fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SoundBufferTag) return false
        if (unknownFields != other.unknownFields) return false
        if (event != other.event) return false
        if (source_id != other.source_id) return false
        if (phrase_id != other.phrase_id) return false
        return true
    }

    override fun hashCode(): Int {
        // The cached value 0 means not yet computed, so an actual hash of 0 is recomputed on every
        // call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null field adds 0 before the next multiply by 37, so null and a string whose hash
            // is 0 add the same amount here.
            result = result * 37 + (event?.hashCode() ?: 0)
            result = result * 37 + (source_id?.hashCode() ?: 0)
            result = result * 37 + (phrase_id?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only fields that are set are printed, and each one goes through sanitize first; a
        // message with no fields set prints SoundBufferTag{}.
        if (event != null) result += """event=${sanitize(event)}"""
        if (source_id != null) result += """source_id=${sanitize(source_id)}"""
        if (phrase_id != null) result += """phrase_id=${sanitize(phrase_id)}"""
        return result.joinToString(prefix = "SoundBufferTag{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<SoundBufferTag> = object : ProtoAdapter<SoundBufferTag>(
            FieldEncoding.LENGTH_DELIMITED,
            SoundBufferTag::class,
            "type.googleapis.com/QuarkProtos.SoundBufferTag",
            Syntax.PROTO_2,
            null,
            "ioaudio.proto"
        ) {
            // Must equal the byte count encode produces, and null fields add nothing; for example,
            // event "abc" costs one tag byte, one length byte and three text bytes, 5 in total.
            override fun encodedSize(value: SoundBufferTag): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.event)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.source_id)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.phrase_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: SoundBufferTag) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.source_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.phrase_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds from the end, so the steps run backward here to give the
            // same tag-ascending layout, with unknown bytes last, as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: SoundBufferTag) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.phrase_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.source_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event)
            }

            override fun decode(reader: ProtoReader): SoundBufferTag {
                var event: String? = null
                var source_id: String? = null
                var phrase_id: String? = null
                // If a tag appears more than once, each occurrence overwrites the last, so the
                // final value read wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> event = ProtoAdapter.STRING.decode(reader)
                        2 -> source_id = ProtoAdapter.STRING.decode(reader)
                        3 -> phrase_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // forEachTag returns the bytes of every skipped tag, and the message keeps them so
                // that re-encoding writes them back.
                return SoundBufferTag(
                    event = event,
                    source_id = source_id,
                    phrase_id = phrase_id,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are cleared; event, source_id and phrase_id are kept as they
            // are.
            override fun redact(value: SoundBufferTag): SoundBufferTag = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}

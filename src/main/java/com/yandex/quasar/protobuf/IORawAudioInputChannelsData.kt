/*
 * Holds a list of audio input channel types as a proto2 message and converts it to and from bytes
 * through the companion ADAPTER. The constructor wraps the list read-only, and copy builds changed
 * instances. equals, hashCode and toString all use the channels, and equals and hashCode also use
 * any unknown field bytes kept from decoding. ADAPTER hands each channel to the
 * AudioInputChannelType adapter under tag 1. When decoding, it keeps unrecognised tags and channel
 * numbers as unknown fields, so encoding the message again writes them back.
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
import com.squareup.wire.internal.immutableCopyOf
import com.yandex.quark.annotations.InternalApi
import com.yandex.voicetech.AudioInputChannelType
import okio.ByteString

@InternalApi
class IORawAudioInputChannelsData(
    channels: List<AudioInputChannelType> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<IORawAudioInputChannelsData, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 1,
        adapter = "com.yandex.voicetech.AudioInputChannelType#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * Each entry goes on the wire as its own tag-1 field, and decode appends them in wire order,
     * so order and duplicates survive a round trip.
     */
    val channels: List<AudioInputChannelType> = immutableCopyOf("channels", channels)

    /**
     * Always throws, so callers must derive changed instances through copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    /**
     * Arguments left out keep this instance's values, which lets redact replace only
     * unknownFields.
     */
    fun copy(
        channels: List<AudioInputChannelType> = this.channels,
        unknownFields: ByteString = this.unknownFields
    ): IORawAudioInputChannelsData = IORawAudioInputChannelsData(
        channels = channels,
        unknownFields = unknownFields
    )

    /**
     * Leftover unknown bytes count, so equal channel lists with different unknown bytes are
     * unequal; list order counts too.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IORawAudioInputChannelsData) return false
        if (unknownFields != other.unknownFields) return false
        if (channels != other.channels) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the hash cached in Message, where 0 means not computed yet, so a hash that really
        // is 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + channels.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (channels.isNotEmpty()) result += """channels=$channels"""
        return result.joinToString(prefix = "IORawAudioInputChannelsData{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<IORawAudioInputChannelsData> = object : ProtoAdapter<IORawAudioInputChannelsData>(
            FieldEncoding.LENGTH_DELIMITED,
            IORawAudioInputChannelsData::class,
            "type.googleapis.com/quark.android.proto.IORawAudioInputChannelsData",
            Syntax.PROTO_2,
            null,
            "io_raw_audio.proto"
        ) {
            // Must match what encode writes, because nested encoding uses it for the length
            // prefix; two channels with numbers below 128 add 4 bytes, one tag byte and one value
            // byte each.
            override fun encodedSize(value: IORawAudioInputChannelsData): Int {
                var size = value.unknownFields.size
                size += AudioInputChannelType.ADAPTER.asRepeated().encodedSizeWithTag(1, value.channels)
                return size
            }

            override fun encode(writer: ProtoWriter, value: IORawAudioInputChannelsData) {
                AudioInputChannelType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.channels)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so writing the unknown bytes first still
            // places them after the channels, the same layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: IORawAudioInputChannelsData) {
                writer.writeBytes(value.unknownFields)
                AudioInputChannelType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.channels)
            }

            override fun decode(reader: ProtoReader): IORawAudioInputChannelsData {
                val channels = mutableListOf<AudioInputChannelType>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A number with no enum constant is kept as a varint unknown field under
                        // tag 1, so re-encoding writes it after the known channels.
                        1 -> try {
                            AudioInputChannelType.ADAPTER.tryDecode(
                                reader,
                                channels
                            )
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(
                                tag,
                                FieldEncoding.VARINT,
                                e.value.toLong()
                            )
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return IORawAudioInputChannelsData(
                    channels = channels,
                    unknownFields = unknownFields
                )
            }

            // Clears only the unknown bytes; the channels stay unchanged.
            override fun redact(value: IORawAudioInputChannelsData): IORawAudioInputChannelsData = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}

/*
 * Wraps a list of per-channel audio records as one proto2 message, with every record stored under
 * tag 1. The companion ADAPTER encodes by passing each element to IOAudioChannelData's adapter. It
 * decodes by collecting those elements in wire order. Any other tag is kept as raw bytes in
 * unknownFields and written back on encode.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.yandex.quark.annotations.InternalApi
import okio.ByteString
import androidx.annotation.Keep

/**
 * Immutable; an empty channels list is both the default and what a message with no tag 1 entries
 * decodes to.
 */
@InternalApi
class IOAudioChannelsData(
      channels: List<IOAudioChannelData> = emptyList(),
      unknownFields: ByteString = ByteString.EMPTY
) : Message<IOAudioChannelsData, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.yandex.quasar.protobuf.IOAudioChannelData#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  val channels: List<IOAudioChannelData> = immutableCopyOf("channels", channels)

  @Keep
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is IOAudioChannelsData) return false
    if (unknownFields != other.unknownFields) return false
    if (channels != other.channels) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in super.hashCode, with 0 meaning not yet computed: the unknownFields hash times 37,
    // plus the list hash, which depends on every channel's own hash.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + channels.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (channels.isNotEmpty()) result += """channels=$channels"""
    return result.joinToString(prefix = "IOAudioChannelsData{", separator = ", ", postfix = "}")
  }

  fun copy(
    channels: List<IOAudioChannelData> = this.channels,
    unknownFields: ByteString = this.unknownFields
  ): IOAudioChannelsData = IOAudioChannelsData(channels, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<IOAudioChannelsData> = object : ProtoAdapter<IOAudioChannelsData>(
        FieldEncoding.LENGTH_DELIMITED,
        IOAudioChannelsData::class,
        "type.googleapis.com/QuarkProtos.IOAudioChannelsData",
        Syntax.PROTO_2,
        null,
        "ioaudio.proto"
    ) {
      override fun encodedSize(value: IOAudioChannelsData): Int {
        // Each channel counts its tag, length prefix and body, so the total grows with every
        // nested field of every channel.
        var size = value.unknownFields.size
        size += IOAudioChannelData.ADAPTER.asRepeated().encodedSizeWithTag(1, value.channels)
        return size
      }

      override fun encode(writer: ProtoWriter, value: IOAudioChannelsData) {
        IOAudioChannelData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.channels)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: IOAudioChannelsData) {
        // The reverse writer fills from the end, so unknown bytes go first here in order to land
        // after the channels in the output.
        writer.writeBytes(value.unknownFields)
        IOAudioChannelData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.channels)
      }

      override fun decode(reader: ProtoReader): IOAudioChannelsData {
        val channels = mutableListOf<IOAudioChannelData>()
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // Each tag 1 entry is one nested length-delimited message, decoded in full by the
            // element adapter and appended in wire order.
            1 ->  channels += IOAudioChannelData.ADAPTER.decode(reader)
            else ->  reader.readUnknownField(tag)
          }
        }
        return IOAudioChannelsData(
          channels = channels,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Drops unknown bytes and redacts every channel, which in turn clears each channel's unknown
      // bytes and redacts its tags.
      override fun redact(value: IOAudioChannelsData): IOAudioChannelsData = value.copy(
        channels = value.channels.redactElements(IOAudioChannelData.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

/*
 * Describes one audio input channel as a proto2 message and converts it to and from protobuf
 * bytes. Values enter through the constructor, through copy, or through the companion ADAPTER's
 * decode. The adapter's encodedSize and its two encode methods read the same fields back out by
 * tag number. Every scalar field is nullable, so an absent field stays distinct from a default.
 * Bytes for tags the decoder does not know are kept in unknownFields and written back on encode.
 */
package com.yandex.quasar.protobuf

import QuarkProtos.SoundFormat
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
import com.squareup.wire.`internal`.sanitize
import com.yandex.quark.annotations.InternalApi
import com.yandex.voicetech.AudioInputChannelType
import okio.ByteString
import androidx.annotation.Keep

/**
 * Instances are immutable: each property is assigned once from the constructor argument of the
 * same name.
 */
@InternalApi
class IOAudioChannelData(
      type: AudioInputChannelType? = null,
      name: String? = null,
      data_: ByteString? = null,
      is_for_recognition: Boolean? = null,
      doa_angle: Double? = null,
      sample_rate: Int? = null,
      format: SoundFormat.Type? = null,
      tags: List<SoundBufferTag> = emptyList(),
      unknownFields: ByteString = ByteString.EMPTY
) : Message<IOAudioChannelData, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.yandex.voicetech.AudioInputChannelType#ADAPTER",
    schemaIndex = 0
  )
  val type: AudioInputChannelType? = type

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1
  )
  val name: String? = name

  /**
   * declaredName keeps the schema field name data, while the Kotlin property is data_.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    declaredName = "data",
    schemaIndex = 2
  )
  val data_: ByteString? = data_

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 3
  )
  val is_for_recognition: Boolean? = is_for_recognition

  /**
   * Tag numbers are not contiguous, so values sent under tags 5, 9 or 10 end up in unknownFields
   * when decoded.
   */
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
    schemaIndex = 4
  )
  val doa_angle: Double? = doa_angle

  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 5
  )
  val sample_rate: Int? = sample_rate

  @field:WireField(
    tag = 8,
    adapter = "QuarkProtos.SoundFormat${'$'}Type#ADAPTER",
    schemaIndex = 6
  )
  val format: SoundFormat.Type? = format

  @field:WireField(
    tag = 11,
    adapter = "com.yandex.quasar.protobuf.SoundBufferTag#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 7
  )
  /**
   * immutableCopyOf turns the caller's list into a read-only list, which the decoder relies on
   * when it passes in its own mutable list.
   */
  val tags: List<SoundBufferTag> = immutableCopyOf("tags", tags)

  @Keep
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two messages are equal only if their unknown bytes also match, so the same known fields with
   * different unrecognised tags compare unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is IOAudioChannelData) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (name != other.name) return false
    if (data_ != other.data_) return false
    if (is_for_recognition != other.is_for_recognition) return false
    if (doa_angle != other.doa_angle) return false
    if (sample_rate != other.sample_rate) return false
    if (format != other.format) return false
    if (tags != other.tags) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed; a hash that works out to
    // exactly 0 is recomputed on each call and gives the same answer.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0; for
      // example, a running value 2 with type hashing to 5 becomes 2*37+5=79.
      result = result * 37 + (type?.hashCode() ?: 0)
      result = result * 37 + (name?.hashCode() ?: 0)
      result = result * 37 + (data_?.hashCode() ?: 0)
      result = result * 37 + (is_for_recognition?.hashCode() ?: 0)
      result = result * 37 + (doa_angle?.hashCode() ?: 0)
      result = result * 37 + (sample_rate?.hashCode() ?: 0)
      result = result * 37 + (format?.hashCode() ?: 0)
      result = result * 37 + tags.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields and a non-empty tags list are listed, so a message with nothing set
   * prints as IOAudioChannelData{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (type != null) result += """type=$type"""
    if (name != null) result += """name=${sanitize(name)}"""
    if (data_ != null) result += """data_=$data_"""
    if (is_for_recognition != null) result += """is_for_recognition=$is_for_recognition"""
    if (doa_angle != null) result += """doa_angle=$doa_angle"""
    if (sample_rate != null) result += """sample_rate=$sample_rate"""
    if (format != null) result += """format=$format"""
    if (tags.isNotEmpty()) result += """tags=$tags"""
    return result.joinToString(prefix = "IOAudioChannelData{", separator = ", ", postfix = "}")
  }

  /**
   * Any parameter left out keeps this message's value, including unknownFields, so a copy
   * re-encodes unrecognised tags too.
   */
  fun copy(
    type: AudioInputChannelType? = this.type,
    name: String? = this.name,
    data_: ByteString? = this.data_,
    is_for_recognition: Boolean? = this.is_for_recognition,
    doa_angle: Double? = this.doa_angle,
    sample_rate: Int? = this.sample_rate,
    format: SoundFormat.Type? = this.format,
    tags: List<SoundBufferTag> = this.tags,
    unknownFields: ByteString = this.unknownFields
  ): IOAudioChannelData = IOAudioChannelData(type, name, data_, is_for_recognition, doa_angle, sample_rate,
      format, tags, unknownFields)

  companion object {
    // Encodes the message as a length-delimited proto2 value; the string is its type URL, and
    // ioaudio.proto names the schema file it comes from.
    @JvmField
    val ADAPTER: ProtoAdapter<IOAudioChannelData> = object : ProtoAdapter<IOAudioChannelData>(
        FieldEncoding.LENGTH_DELIMITED,
        IOAudioChannelData::class,
        "type.googleapis.com/QuarkProtos.IOAudioChannelData",
        Syntax.PROTO_2,
        null,
        "ioaudio.proto"
    ) {
      override fun encodedSize(value: IOAudioChannelData): Int {
        // Starts from the raw unknown bytes and adds each field's tag-plus-value size; a null
        // field adds 0, and the repeated tags field adds one entry per element.
        var size = value.unknownFields.size
        size += AudioInputChannelType.ADAPTER.encodedSizeWithTag(1, value.type)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.data_)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_for_recognition)
        size += ProtoAdapter.DOUBLE.encodedSizeWithTag(6, value.doa_angle)
        size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.sample_rate)
        size += SoundFormat.Type.ADAPTER.encodedSizeWithTag(8, value.format)
        size += SoundBufferTag.ADAPTER.asRepeated().encodedSizeWithTag(11, value.tags)
        return size
      }

      // Writes fields in ascending tag order and appends the unknown bytes last; the size reported
      // by encodedSize has to match exactly what this writes.
      override fun encode(writer: ProtoWriter, value: IOAudioChannelData) {
        AudioInputChannelType.ADAPTER.encodeWithTag(writer, 1, value.type)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.data_)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_for_recognition)
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.doa_angle)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.sample_rate)
        SoundFormat.Type.ADAPTER.encodeWithTag(writer, 8, value.format)
        SoundBufferTag.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.tags)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: IOAudioChannelData) {
        // ReverseProtoWriter fills from the end backwards, so writing unknown bytes first and tags
        // from 11 down to 1 gives the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        SoundBufferTag.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.tags)
        SoundFormat.Type.ADAPTER.encodeWithTag(writer, 8, value.format)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.sample_rate)
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.doa_angle)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_for_recognition)
        ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.data_)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        AudioInputChannelType.ADAPTER.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): IOAudioChannelData {
        var type: AudioInputChannelType? = null
        var name: String? = null
        var data_: ByteString? = null
        var is_for_recognition: Boolean? = null
        var doa_angle: Double? = null
        var sample_rate: Int? = null
        var format: SoundFormat.Type? = null
        val tags = mutableListOf<SoundBufferTag>()
        // The token from beginMessage must be handed to endMessageAndGetUnknownFields after the
        // loop to close this message and collect its unknown bytes.
        val token = reader.beginMessage()
        while (true) {
          // nextTag returns -1 at the end of this message; for a scalar field seen twice, the
          // later value overwrites the earlier one.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> try {
              type = AudioInputChannelType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number with no matching constant is stored as a varint unknown field
              // instead of failing the decode, so it survives re-encoding while type stays null.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 ->  name = ProtoAdapter.STRING.decode(reader)
            3 ->  data_ = ProtoAdapter.BYTES.decode(reader)
            4 ->  is_for_recognition = ProtoAdapter.BOOL.decode(reader)
            6 ->  doa_angle = ProtoAdapter.DOUBLE.decode(reader)
            7 ->  sample_rate = ProtoAdapter.INT32.decode(reader)
            8 -> try {
              format = SoundFormat.Type.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Each occurrence of tag 11 appends one SoundBufferTag, keeping wire order.
            11 ->  tags += SoundBufferTag.ADAPTER.decode(reader)
            else ->  reader.readUnknownField(tag)
          }
        }
        return IOAudioChannelData(
          type = type,
          name = name,
          data_ = data_,
          is_for_recognition = is_for_recognition,
          doa_angle = doa_angle,
          sample_rate = sample_rate,
          format = format,
          tags = tags,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Clears unknown bytes and redacts each tag through its own adapter; copy carries the scalar
      // fields over unchanged.
      override fun redact(value: IOAudioChannelData): IOAudioChannelData = value.copy(
        tags = value.tags.redactElements(SoundBufferTag.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

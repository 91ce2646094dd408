/*
 * Holds an image URL and a list of Button messages as an immutable proto3 message, and ADAPTER
 * converts it to and from protobuf bytes. Decoding fills a local string and list tag by tag and
 * then builds the instance. Encoding skips an empty URL and writes one tag-2 entry per button.
 * Tags the decoder does not know are kept as unknownFields and written back unchanged, so
 * equality, hashing and output all include them. redact drops those bytes and redacts each button.
 */
package ru.yandex.quasar.protobuf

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
import okio.ByteString

@InternalApi
public class Image(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "imageUrl",
    schemaIndex = 0,
  )
  public val image_url: String = "",
  buttons: List<Button> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Image, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "ru.yandex.quasar.protobuf.Button#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  /**
   * Stores a read-only copy of the list, so later changes to the caller's list do not show through
   * this message.
   */
  public val buttons: List<Button> = immutableCopyOf("buttons", buttons)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Image) return false
    if (unknownFields != other.unknownFields) return false
    if (image_url != other.image_url) return false
    if (buttons != other.buttons) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in super.hashCode, and 0 means not yet computed, so a hash that really
    // comes out as 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + image_url.hashCode()
      result = result * 37 + buttons.hashCode()
      super.hashCode  = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """image_url=${sanitize(image_url)}"""
    // The URL always appears, even when empty, but buttons appear only when there is at least one,
    // as in "Image{image_url=}" for an empty message.
    if (buttons.isNotEmpty()) result += """buttons=$buttons"""
    return result.joinToString(prefix = "Image{", separator = ", ", postfix = "}")
  }

  public fun copy(
    image_url: String = this.image_url,
    buttons: List<Button> = this.buttons,
    unknownFields: ByteString = this.unknownFields,
  ): Image = Image(image_url, buttons, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Image> = object : ProtoAdapter<Image>(
      FieldEncoding.LENGTH_DELIMITED, 
      Image::class, 
      "type.googleapis.com/quark.core.proto.Image", 
      Syntax.PROTO_3, 
      null, 
      "actions.proto"
    ) {
      public override fun encodedSize(`value`: Image): Int {
        var size = value.unknownFields.size
        // An empty URL adds nothing. A 3-character ASCII URL adds 1 tag byte, 1 length byte and 3
        // data bytes, which is 5.
        if (value.image_url != "") size += STRING.encodedSizeWithTag(1, value.image_url)
        // Each button is sized as its own tag-2 entry, and an empty list adds 0.
        size += Button.ADAPTER.asRepeated().encodedSizeWithTag(2, value.buttons)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: Image) {
        if (value.image_url != "") STRING.encodeWithTag(writer, 1, value.image_url)
        Button.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.buttons)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: Image) {
        // The reverse writer builds output from the end backwards, so fields go in opposite order
        // to the forward encoder and produce the same bytes.
        writer.writeBytes(value.unknownFields)
        Button.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.buttons)
        if (value.image_url != "") STRING.encodeWithTag(writer, 1, value.image_url)
      }

      public override fun decode(reader: ProtoReader): Image {
        var image_url: String = ""
        val buttons = mutableListOf<Button>()
        // forEachTag runs the block once per field and returns the bytes that readUnknownField
        // saved for unrecognized tags.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last one wins.
            1 -> image_url = STRING.decode(reader)
            // Each tag-2 entry appends one button in the order it arrives.
            2 -> buttons.add(Button.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return Image(
          image_url = image_url,
          buttons = buttons,
          unknownFields = unknownFields
        )
      }

      // Returns a copy with each button passed through its own redact and the unknown bytes
      // cleared, while image_url is kept.
      public override fun redact(`value`: Image): Image = value.copy(
        buttons = value.buttons.redactElements(Button.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

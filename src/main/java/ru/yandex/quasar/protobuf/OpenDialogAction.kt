/*
 * Carries a dialog id and a list of raw byte blobs as an immutable proto3 message, and ADAPTER
 * converts it to and from protobuf bytes. Decoding gathers the id and each blob tag by tag, then
 * builds the instance. Blob contents are stored and written as they are, and nothing here parses
 * them. An empty id is left out of the output, while every blob is written, including empty ones.
 * Unrecognized tags survive a decode and re-encode as unknownFields, and redact removes only
 * those.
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
import com.squareup.wire.`internal`.sanitize
import com.yandex.quark.annotations.InternalApi
import okio.ByteString

@InternalApi
public class OpenDialogAction(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "dialogId",
    schemaIndex = 0,
  )
  public val dialog_id: String = "",
  directive_blobs: List<ByteString> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<OpenDialogAction, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.REPEATED,
    jsonName = "directiveBlobs",
    schemaIndex = 1,
  )
  /**
   * Stores a read-only copy, so later changes to the caller's list do not alter this message.
   */
  public val directive_blobs: List<ByteString> = immutableCopyOf("directive_blobs", directive_blobs)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OpenDialogAction) return false
    if (unknownFields != other.unknownFields) return false
    if (dialog_id != other.dialog_id) return false
    if (directive_blobs != other.directive_blobs) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // The result is cached in super.hashCode, with 0 meaning not yet computed, so a true hash of 0
    // is recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + dialog_id.hashCode()
      result = result * 37 + directive_blobs.hashCode()
      super.hashCode  = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // dialog_id always prints, even when empty. Blobs print only when the list has entries, as in
    // "OpenDialogAction{dialog_id=}" for an empty message.
    result += """dialog_id=${sanitize(dialog_id)}"""
    if (directive_blobs.isNotEmpty()) result +=
        """directive_blobs=$directive_blobs"""
    return result.joinToString(prefix = "OpenDialogAction{", separator = ", ",
        postfix = "}")
  }

  public fun copy(
    dialog_id: String = this.dialog_id,
    directive_blobs: List<ByteString> = this.directive_blobs,
    unknownFields: ByteString = this.unknownFields,
  ): OpenDialogAction = OpenDialogAction(dialog_id, directive_blobs, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<OpenDialogAction> = object : ProtoAdapter<OpenDialogAction>(
      FieldEncoding.LENGTH_DELIMITED, 
      OpenDialogAction::class, 
      "type.googleapis.com/quark.core.proto.OpenDialogAction", 
      Syntax.PROTO_3, 
      null, 
      "actions.proto"
    ) {
      public override fun encodedSize(`value`: OpenDialogAction): Int {
        var size = value.unknownFields.size
        // An empty id adds nothing. The id "abc" adds 1 tag byte, 1 length byte and 3 bytes, which
        // is 5.
        if (value.dialog_id != "") size += STRING.encodedSizeWithTag(1, value.dialog_id)
        // Each blob is its own tag-2 entry. A 2-byte blob costs 1 + 1 + 2 = 4 bytes, an empty blob
        // still costs 2, and an empty list costs 0.
        size += BYTES.asRepeated().encodedSizeWithTag(2, value.directive_blobs)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: OpenDialogAction) {
        if (value.dialog_id != "") STRING.encodeWithTag(writer, 1, value.dialog_id)
        BYTES.asRepeated().encodeWithTag(writer, 2, value.directive_blobs)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: OpenDialogAction) {
        // The reverse writer fills its buffer from the end, so writing unknown fields first and
        // tag 1 last yields the same byte order as the forward encoder.
        writer.writeBytes(value.unknownFields)
        BYTES.asRepeated().encodeWithTag(writer, 2, value.directive_blobs)
        if (value.dialog_id != "") STRING.encodeWithTag(writer, 1, value.dialog_id)
      }

      public override fun decode(reader: ProtoReader): OpenDialogAction {
        var dialog_id: String = ""
        val directive_blobs = mutableListOf<ByteString>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A later tag 1 replaces the earlier id, so the last one wins.
            1 -> dialog_id = STRING.decode(reader)
            // Each tag-2 entry appends one blob, which keeps the order of the input.
            2 -> directive_blobs.add(BYTES.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return OpenDialogAction(
          dialog_id = dialog_id,
          directive_blobs = directive_blobs,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared, and the id and blobs are returned unchanged.
      public override fun redact(`value`: OpenDialogAction): OpenDialogAction =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}

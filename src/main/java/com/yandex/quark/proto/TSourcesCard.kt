/*
 * Defines a protobuf message with a repeated string Sources and an optional string Identifier, and
 * its companion ADAPTER encodes and decodes it through Wire. Decoding appends each tag 1 string to
 * a list in wire order and keeps any unrecognised tag as unknownFields. An instance is built once
 * with these values and changes only by copy into a new instance.
 */
package com.yandex.quark.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import com.yandex.quark.annotations.InternalApi
import okio.ByteString

@InternalApi
class TSourcesCard(
  Sources: List<String> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  val Identifier: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TSourcesCard, Nothing>(ADAPTER, unknownFields) {
  /**
   * The constructor argument is stored through Wire's immutableCopyOf under the label "Sources"
   * rather than as passed; decode hands its mutable list in here.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  val Sources: List<String> = immutableCopyOf("Sources", Sources)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TSourcesCard) return false
    if (unknownFields != other.unknownFields) return false
    if (Sources != other.Sources) return false
    if (Identifier != other.Identifier) return false
    return true
  }

  /**
   * The hash is cached as in the other messages, with 0 meaning not computed. Sources adds its
   * list hash, so element order changes the result.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + Sources.hashCode()
      result = result * 37 + (Identifier?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * An empty Sources list and a null Identifier are left out, so a default message prints as
   * TSourcesCard{}; the values that are printed go through sanitize.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (Sources.isNotEmpty()) result += """Sources=${sanitize(Sources)}"""
    if (Identifier != null) result += """Identifier=${sanitize(Identifier)}"""
    return result.joinToString(prefix = "TSourcesCard{", separator = ", ", postfix = "}")
  }

  fun copy(
    Sources: List<String> = this.Sources,
    Identifier: String? = this.Identifier,
    unknownFields: ByteString = this.unknownFields,
  ): TSourcesCard = TSourcesCard(Sources, Identifier, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TSourcesCard> = object : ProtoAdapter<TSourcesCard>(
      FieldEncoding.LENGTH_DELIMITED, 
      TSourcesCard::class, 
      "type.googleapis.com/quark.core.proto.TSourcesCard", 
      Syntax.PROTO_3, 
      null, 
      "cards.proto"
    ) {
      // Each element is written as its own tag 1 field, so Sources ["a", "bc"] costs 3 + 4 = 7
      // bytes, and a null Identifier adds 0.
      override fun encodedSize(`value`: TSourcesCard): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.Sources)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.Identifier)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TSourcesCard) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.Sources)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Identifier)
        if (true) writer.writeBytes(value.unknownFields)
      }

      // The writes run in reverse because ReverseProtoWriter builds from the end; the result is
      // the same bytes, with Sources first and unknownFields last.
      override fun encode(writer: ReverseProtoWriter, `value`: TSourcesCard) {
        if (true) writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Identifier)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.Sources)
      }

      override fun decode(reader: ProtoReader): TSourcesCard {
        val Sources = mutableListOf<String>()
        var Identifier: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Every tag 1 appends, so the strings keep their wire order, while a repeated tag 2
            // keeps only the last Identifier.
            1 -> Sources.add(ProtoAdapter.STRING.decode(reader))
            2 -> Identifier = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TSourcesCard(
          Sources = Sources,
          Identifier = Identifier,
          unknownFields = unknownFields
        )
      }

      // Clears only unknownFields and keeps Sources and Identifier as they are.
      override fun redact(`value`: TSourcesCard): TSourcesCard = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

/*
 * Holds a list of Card messages and converts it to and from protobuf wire bytes. The constructor
 * copies the list into an immutable one. The companion ADAPTER sizes, encodes, decodes and redacts
 * the message, collecting every tag-1 entry as a card. Bytes under other tags are kept as
 * unknownFields and written back after the cards, so re-encoding a decoded message keeps them.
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
import com.squareup.wire.internal.redactElements
import com.yandex.quark.annotations.InternalApi
import okio.ByteString
import androidx.annotation.Keep

@InternalApi
class Cards(
  quark_core_proto_Cards: List<Card> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Cards, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.yandex.quark.proto.Card#ADAPTER",
    label = WireField.Label.REPEATED,
    declaredName = "Cards",
    schemaIndex = 0,
  )
  /**
   * Stored as an immutable copy, so later changes to the list passed in, such as the mutable list
   * built by decode, do not reach this message.
   */
  val quark_core_proto_Cards: List<Card> = immutableCopyOf("quark_core_proto_Cards", quark_core_proto_Cards)

  @Keep
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Cards) return false
    if (unknownFields != other.unknownFields) return false
    if (quark_core_proto_Cards != other.quark_core_proto_Cards) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached value of 0 means the hash is not yet computed, so a hash that really comes out as 0
    // is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode() * 37 + quark_core_proto_Cards.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = ArrayList<String>()
    // Only a non-empty list is shown, so a message with no cards prints as Cards{}.
    if (quark_core_proto_Cards.isNotEmpty()) result.add("quark_core_proto_Cards=$quark_core_proto_Cards")
    return result.joinToString(prefix = "Cards{", separator = ", ", postfix = "}")
  }

  fun copy(
    quark_core_proto_Cards: List<Card> = this.quark_core_proto_Cards,
    unknownFields: ByteString = this.unknownFields,
  ): Cards = Cards(quark_core_proto_Cards, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Cards> = object :
        ProtoAdapter<Cards>(
          FieldEncoding.LENGTH_DELIMITED, 
          Cards::class, 
          "type.googleapis.com/quark.core.proto.Cards", 
          Syntax.PROTO_3, 
          null, 
          "cards.proto"
        ) {
      override fun encodedSize(`value`: Cards): Int {
        var size = value.unknownFields.size
        // Each card adds its own tag and length prefix. An empty list adds nothing, so an empty
        // message with no unknown fields has size 0.
        size += Card.ADAPTER.asRepeated().encodedSizeWithTag(1, value.quark_core_proto_Cards)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Cards) {
        Card.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.quark_core_proto_Cards)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: Cards) {
        // The reverse writer fills its buffer from the end. Writing unknownFields first places
        // them after the cards, which matches the byte order of the forward encode.
        writer.writeBytes(value.unknownFields)
        Card.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.quark_core_proto_Cards)
      }

      override fun decode(reader: ProtoReader): Cards {
        val quark_core_proto_Cards = mutableListOf<Card>()
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            // Every tag-1 entry appends one card in wire order. Other tags are skipped here, but
            // the reader keeps their bytes.
            1 -> quark_core_proto_Cards.add(Card.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return Cards(
          quark_core_proto_Cards = quark_core_proto_Cards,
          unknownFields = unknownFields
        )
      }

      // Each card is redacted through Card.ADAPTER, and the unknown bytes are dropped because
      // their content cannot be inspected.
      override fun redact(`value`: Cards): Cards = value.copy(
        quark_core_proto_Cards = value.quark_core_proto_Cards.redactElements(Card.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

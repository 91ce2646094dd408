/*
 * Card is a proto3 message that holds at most one of six card variants in the CardType oneof, on
 * tags 1 to 6. Any unknown fields are kept as raw bytes. The constructor enforces the oneof rule,
 * and equality and hashing cover every field. The companion ADAPTER computes sizes, encodes in
 * forward and reverse order, decodes and redacts. Unknown fields survive a decode and re-encode,
 * because decode collects them and both encoders write them back.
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
import com.squareup.wire.internal.countNonNull
import com.yandex.quark.annotations.InternalApi

import okio.ByteString

import androidx.annotation.Keep

/**
 * Every variant defaults to null, so Card() is a valid empty message with no card set.
 */
@InternalApi
public class Card(
  @WireField(
    tag = 1,
    adapter = "com.yandex.quark.proto.TTextWithButtonsCard#ADAPTER",
    oneofName = "CardType",
    schemaIndex = 0,
  )
  public val TextWithButtonsCard: TTextWithButtonsCard? = null,
  @WireField(
    tag = 2,
    adapter = "com.yandex.quark.proto.TTextCard#ADAPTER",
    oneofName = "CardType",
    schemaIndex = 1,
  )
  public val TextCard: TTextCard? = null,
  @WireField(
    tag = 3,
    adapter = "com.yandex.quark.proto.TDivCard#ADAPTER",
    oneofName = "CardType",
    schemaIndex = 2,
  )
  public val DivCard: TDivCard? = null,
  @WireField(
    tag = 4,
    adapter = "com.yandex.quark.proto.TDivLegacyCard#ADAPTER",
    oneofName = "CardType",
    schemaIndex = 3,
  )
  public val DivLegacyCard: TDivLegacyCard? = null,
  @WireField(
    tag = 5,
    adapter = "com.yandex.quark.proto.TSourcesCard#ADAPTER",
    oneofName = "CardType",
    schemaIndex = 4,
  )
  public val SourcesCard: TSourcesCard? = null,
  @WireField(
    tag = 6,
    adapter = "com.yandex.quark.proto.TModeCard#ADAPTER",
    oneofName = "CardType",
    schemaIndex = 5,
  )
  public val ModeCard: TModeCard? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Card, Nothing>(ADAPTER, unknownFields) {
  /**
   * Building a Card with two variants set, for example TextCard and DivCard, makes require throw
   * IllegalArgumentException; copy goes through this constructor too.
   */
  init {
    require(countNonNull(TextWithButtonsCard, TextCard, DivCard, DivLegacyCard, SourcesCard,
        ModeCard) <= 1) { "At most one of TextWithButtonsCard, TextCard, DivCard, DivLegacyCard, SourcesCard, ModeCard may be non-null" }
  }

  /**
   * newBuilder always throws AssertionError, so new instances must come from the constructor or
   * copy.
   */
  @Keep
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each parameter defaults to the current value, so copy(textCard = x) on a card that already
   * holds DivCard keeps both variants and fails the oneof check; clear the old variant explicitly.
   */
  public fun copy(
    textWithButtonsCard: TTextWithButtonsCard? = TextWithButtonsCard,
    textCard: TTextCard? = TextCard,
    divCard: TDivCard? = DivCard,
    divLegacyCard: TDivLegacyCard? = DivLegacyCard,
    sourcesCard: TSourcesCard? = SourcesCard,
    modeCard: TModeCard? = ModeCard,
    unknownFields: ByteString = this.unknownFields,
  ): Card = Card(textWithButtonsCard, textCard, divCard, divLegacyCard, sourcesCard, modeCard,
      unknownFields)

  /**
   * Two cards holding the same variant but different unknown bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Card) return false
    if (unknownFields != other.unknownFields) return false
    if (TextWithButtonsCard != other.TextWithButtonsCard) return false
    if (TextCard != other.TextCard) return false
    if (DivCard != other.DivCard) return false
    if (DivLegacyCard != other.DivLegacyCard) return false
    if (SourcesCard != other.SourcesCard) return false
    if (ModeCard != other.ModeCard) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a hash
   * that really equals 0 is recomputed on every call. Each step multiplies by 37 and adds the
   * field hash, or 0 for null.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (TextWithButtonsCard?.hashCode() ?: 0)
      result = result * 37 + (TextCard?.hashCode() ?: 0)
      result = result * 37 + (DivCard?.hashCode() ?: 0)
      result = result * 37 + (DivLegacyCard?.hashCode() ?: 0)
      result = result * 37 + (SourcesCard?.hashCode() ?: 0)
      result = result * 37 + (ModeCard?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Only non-null variants are listed, so an empty card prints Card{}; unknownFields are never
   * printed.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (TextWithButtonsCard != null) result += """TextWithButtonsCard=$TextWithButtonsCard"""
    if (TextCard != null) result += """TextCard=$TextCard"""
    if (DivCard != null) result += """DivCard=$DivCard"""
    if (DivLegacyCard != null) result += """DivLegacyCard=$DivLegacyCard"""
    if (SourcesCard != null) result += """SourcesCard=$SourcesCard"""
    if (ModeCard != null) result += """ModeCard=$ModeCard"""
    return result.joinToString(prefix = "Card{", separator = ", ", postfix = "}")
  }

  public companion object {
    /**
     * JvmField exposes ADAPTER as a static field, which is the same form the WireField annotations
     * above use to name each variant's adapter.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<Card> = object : ProtoAdapter<Card>(
      FieldEncoding.LENGTH_DELIMITED, 
      Card::class, 
      "type.googleapis.com/quark.core.proto.Card", 
      Syntax.PROTO_3, 
      null, 
      "cards.proto"
    ) {
      // The size is the unknown bytes plus each field's tagged size; encodedSizeWithTag gives 0
      // for null, so only the set variant adds to it.
      public override fun encodedSize(`value`: Card): Int = 
        value.unknownFields.size + TTextWithButtonsCard.ADAPTER.encodedSizeWithTag(1,
        value.TextWithButtonsCard) + TTextCard.ADAPTER.encodedSizeWithTag(2, value.TextCard) +
        TDivCard.ADAPTER.encodedSizeWithTag(3, value.DivCard) +
        TDivLegacyCard.ADAPTER.encodedSizeWithTag(4, value.DivLegacyCard) +
        TSourcesCard.ADAPTER.encodedSizeWithTag(5, value.SourcesCard) +
        TModeCard.ADAPTER.encodedSizeWithTag(6, value.ModeCard)

      // Fields are written in tag order, with unknown bytes last; encodeWithTag writes nothing for
      // a null value.
      public override fun encode(writer: ProtoWriter, `value`: Card) {
        TTextWithButtonsCard.ADAPTER.encodeWithTag(writer, 1, value.TextWithButtonsCard)
        TTextCard.ADAPTER.encodeWithTag(writer, 2, value.TextCard)
        TDivCard.ADAPTER.encodeWithTag(writer, 3, value.DivCard)
        TDivLegacyCard.ADAPTER.encodeWithTag(writer, 4, value.DivLegacyCard)
        TSourcesCard.ADAPTER.encodeWithTag(writer, 5, value.SourcesCard)
        TModeCard.ADAPTER.encodeWithTag(writer, 6, value.ModeCard)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in the opposite order
      // to produce the same byte layout as the forward encoder.
      public override fun encode(writer: ReverseProtoWriter, `value`: Card) {
        writer.writeBytes(value.unknownFields)
        TModeCard.ADAPTER.encodeWithTag(writer, 6, value.ModeCard)
        TSourcesCard.ADAPTER.encodeWithTag(writer, 5, value.SourcesCard)
        TDivLegacyCard.ADAPTER.encodeWithTag(writer, 4, value.DivLegacyCard)
        TDivCard.ADAPTER.encodeWithTag(writer, 3, value.DivCard)
        TTextCard.ADAPTER.encodeWithTag(writer, 2, value.TextCard)
        TTextWithButtonsCard.ADAPTER.encodeWithTag(writer, 1, value.TextWithButtonsCard)
      }

      public override fun decode(reader: ProtoReader): Card {
        var TextWithButtonsCard: TTextWithButtonsCard? = null
        var TextCard: TTextCard? = null
        var DivCard: TDivCard? = null
        var DivLegacyCard: TDivLegacyCard? = null
        var SourcesCard: TSourcesCard? = null
        var ModeCard: TModeCard? = null
        // forEachTag reads until the message ends and returns the bytes kept by readUnknownField.
        // A repeated tag keeps its later value, while two different variant tags are both kept.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> TextWithButtonsCard = TTextWithButtonsCard.ADAPTER.decode(reader)
            2 -> TextCard = TTextCard.ADAPTER.decode(reader)
            3 -> DivCard = TDivCard.ADAPTER.decode(reader)
            4 -> DivLegacyCard = TDivLegacyCard.ADAPTER.decode(reader)
            5 -> SourcesCard = TSourcesCard.ADAPTER.decode(reader)
            6 -> ModeCard = TModeCard.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Input that carries more than one variant fails here, because this constructor call runs
        // the oneof check.
        return Card(
          TextWithButtonsCard = TextWithButtonsCard,
          TextCard = TextCard,
          DivCard = DivCard,
          DivLegacyCard = DivLegacyCard,
          SourcesCard = SourcesCard,
          ModeCard = ModeCard,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into whichever variant is set through that variant's adapter and drops
      // all unknown fields.
      public override fun redact(`value`: Card): Card = value.copy(
        textWithButtonsCard = value.TextWithButtonsCard?.let(TTextWithButtonsCard.ADAPTER::redact),
        textCard = value.TextCard?.let(TTextCard.ADAPTER::redact),
        divCard = value.DivCard?.let(TDivCard.ADAPTER::redact),
        divLegacyCard = value.DivLegacyCard?.let(TDivLegacyCard.ADAPTER::redact),
        sourcesCard = value.SourcesCard?.let(TSourcesCard.ADAPTER::redact),
        modeCard = value.ModeCard?.let(TModeCard.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}

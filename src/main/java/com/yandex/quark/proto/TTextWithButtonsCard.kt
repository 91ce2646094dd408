/*
 * Models a card of text with buttons as immutable Wire protobuf messages. The outer card holds
 * text, an identifier, a repeated list of buttons and an optional flag; each button holds strings,
 * repeated raw byte blobs and an optional nested theme carrying an image URL. Each class's
 * companion ADAPTER sizes, encodes, decodes and redacts its values. The card adapter calls
 * TButton.ADAPTER for every button, which in turn calls TTheme.ADAPTER for the theme, so writing
 * runs top-down and decoding builds the innermost objects first. Tags no adapter knows are kept as
 * unknownFields bytes and written back after the known fields, so a decode followed by an encode
 * keeps them.
 */
package com.yandex.quark.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import com.yandex.quark.annotations.InternalApi
import okio.ByteString

/**
 * Nullable scalar fields keep "absent" apart from a written default: a decoded
 * DontAddToChatHistory is null when tag 4 never appeared, and false only when it was present with
 * that value. The constructor's parameter order is relied on positionally by copy, so reordering
 * it would silently swap fields.
 */
@InternalApi
public class TTextWithButtonsCard(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  public val Text: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  public val Identifier: String? = null,
  Buttons: List<TButton> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 3,
  )
  public val DontAddToChatHistory: Boolean? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TTextWithButtonsCard, Nothing>(ADAPTER, unknownFields) {
  /**
   * The repeated field takes its WireField annotation here rather than in the constructor, because
   * the public property is filled through immutableCopyOf instead of straight from the parameter
   * of the same name.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.yandex.quark.proto.TTextWithButtonsCard${'$'}TButton#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  public val Buttons: List<TButton> = immutableCopyOf("Buttons", Buttons)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin callers and always throws, so new values come only from the constructor or
   * copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Any argument left out keeps this instance's value, including its unknownFields. For example,
   * copy(text = "hi") keeps the buttons, the flag and any unknown tags unchanged.
   */
  public fun copy(
    text: String? = this.Text,
    identifier: String? = this.Identifier,
    buttons: List<TButton> = this.Buttons,
    dontAddToChatHistory: Boolean? = this.DontAddToChatHistory,
    unknownFields: ByteString = this.unknownFields,
  ): TTextWithButtonsCard = TTextWithButtonsCard(text, identifier, buttons,
      dontAddToChatHistory, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TTextWithButtonsCard) return false
    // Unknown bytes take part in equality: two cards with identical known fields but different
    // unrecognized tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (Text != other.Text) return false
    if (Identifier != other.Identifier) return false
    if (Buttons != other.Buttons) return false
    if (DontAddToChatHistory != other.DontAddToChatHistory) return false
    return true
  }

  public override fun hashCode(): Int {
    // The base message's hashCode field serves as a cache, where 0 means not yet computed. A value
    // that really hashes to 0 is therefore recomputed on every call, which is correct but loses
    // the caching.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field's hash, and a
      // null field adds 0. With an unknown-field hash of h and only Text set to a string with hash
      // t, the result is (h*37 + t)*37*37*37.
      result = result * 37 + (Text?.hashCode() ?: 0)
      result = result * 37 + (Identifier?.hashCode() ?: 0)
      result = result * 37 + Buttons.hashCode()
      result = result * 37 + (DontAddToChatHistory?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Null fields and empty lists are left out, so a card with nothing set prints as
   * "TTextWithButtonsCard{}". String values go through sanitize before they are joined with ", ".
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (Text != null) result += """Text=${sanitize(Text)}"""
    if (Identifier != null) result += """Identifier=${sanitize(Identifier)}"""
    if (Buttons.isNotEmpty()) result += """Buttons=$Buttons"""
    if (DontAddToChatHistory != null) result += """DontAddToChatHistory=$DontAddToChatHistory"""
    return result.joinToString(prefix = "TTextWithButtonsCard{", separator = ", ", postfix = "}")
  }

  /**
   * A single button of the card. TTextWithButtonsCard.ADAPTER encodes each one as its own
   * length-delimited entry under tag 3.
   */
  public class TButton(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 0,
    )
    public val Type: String? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 1,
    )
    public val Title: String? = null,
    DirectiveBlobs: List<ByteString> = emptyList(),
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 3,
    )
    public val Text: String? = null,
    @field:WireField(
      tag = 5,
      adapter =
          "com.yandex.quark.proto.TTextWithButtonsCard${'$'}TButton${'$'}TTheme#ADAPTER",
      schemaIndex = 4,
    )
    public val Theme: TTheme? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<TButton, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REPEATED,
      schemaIndex = 2,
    )
    /**
     * DirectiveBlobs is repeated bytes, which protobuf never packs. Each blob is therefore a
     * separate tag-3 entry on the wire, and decode appends them in the order they arrive.
     */
    public val DirectiveBlobs: List<ByteString> = immutableCopyOf("DirectiveBlobs",
        DirectiveBlobs)

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Same pattern as the card's copy: omitted arguments keep the current values, and the
     * arguments are passed positionally in constructor order.
     */
    public fun copy(
      type: String? = this.Type,
      title: String? = this.Title,
      directiveBlobs: List<ByteString> = this.DirectiveBlobs,
      text: String? = this.Text,
      theme: TTheme? = this.Theme,
      unknownFields: ByteString = this.unknownFields,
    ): TButton = TButton(type, title, directiveBlobs, text, theme, unknownFields)

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TButton) return false
      if (unknownFields != other.unknownFields) return false
      if (Type != other.Type) return false
      if (Title != other.Title) return false
      // The blob lists compare element by element, so the same blobs in a different order make the
      // buttons unequal.
      if (DirectiveBlobs != other.DirectiveBlobs) return false
      if (Text != other.Text) return false
      if (Theme != other.Theme) return false
      return true
    }

    /**
     * Uses the same cached scheme as the card. Theme adds its own cached hash, or 0 when it is
     * null.
     */
    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (Type?.hashCode() ?: 0)
        result = result * 37 + (Title?.hashCode() ?: 0)
        result = result * 37 + DirectiveBlobs.hashCode()
        result = result * 37 + (Text?.hashCode() ?: 0)
        result = result * 37 + (Theme?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (Type != null) result += """Type=${sanitize(Type)}"""
      if (Title != null) result += """Title=${sanitize(Title)}"""
      // The blob list is printed through the list's and ByteString's own toString, not through
      // sanitize.
      if (DirectiveBlobs.isNotEmpty()) result += """DirectiveBlobs=$DirectiveBlobs"""
      if (Text != null) result += """Text=${sanitize(Text)}"""
      if (Theme != null) result += """Theme=$Theme"""
      return result.joinToString(prefix = "TButton{", separator = ", ", postfix = "}")
    }

    /**
     * Nested theme of a button, whose one field is ImageUrl.
     */
    public class TTheme(
      @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
      )
      public val ImageUrl: String? = null,
      unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<TTheme, Nothing>(ADAPTER, unknownFields) {
      @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
      )
      public override fun newBuilder(): Nothing = throw
          AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

      /**
       * copy() with no arguments gives an equal instance, and copy(unknownFields =
       * ByteString.EMPTY) is exactly what this type's redact returns.
       */
      public fun copy(imageUrl: String? = this.ImageUrl, unknownFields: ByteString =
          this.unknownFields): TTheme = TTheme(imageUrl, unknownFields)

      public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TTheme) return false
        if (unknownFields != other.unknownFields) return false
        if (ImageUrl != other.ImageUrl) return false
        return true
      }

      public override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + (ImageUrl?.hashCode() ?: 0)
          super.hashCode = result
        }
        return result
      }

      public override fun toString(): String {
        val result = mutableListOf<String>()
        if (ImageUrl != null) result += """ImageUrl=${sanitize(ImageUrl)}"""
        return result.joinToString(prefix = "TTheme{", separator = ", ", postfix = "}")
      }

      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<TTheme> = object : ProtoAdapter<TTheme>(
          FieldEncoding.LENGTH_DELIMITED, 
          TTheme::class, 
          "type.googleapis.com/quark.core.proto.TTextWithButtonsCard.TButton.TTheme", 
          PROTO_3, 
          null, 
          "cards.proto"
        ) {
          // Starts from the raw length of the unknown bytes and adds the tagged size of ImageUrl,
          // which is 0 when it is null. The writer relies on this number for the length prefix
          // when a theme is nested in a button, so it must agree with encode.
          public override fun encodedSize(value: TTheme): Int {
            var size = value.unknownFields.size
            size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.ImageUrl)
            return size
          }

          public override fun encode(writer: ProtoWriter, value: TTheme) {
            // A null ImageUrl writes nothing. The unknown bytes follow the known field, matching
            // their place in encodedSize.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ImageUrl)
            writer.writeBytes(value.unknownFields)
          }

          // ReverseProtoWriter fills its output from the end toward the front, so the steps run in
          // reverse. The bytes produced are the same as forward encode gives: tag 1 first, unknown
          // fields last.
          public override fun encode(writer: ReverseProtoWriter, value: TTheme) {
            writer.writeBytes(value.unknownFields)
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ImageUrl)
          }

          public override fun decode(reader: ProtoReader): TTheme {
            var imageUrl: String? = null
            // forEachTag runs the block once for each tag in the message and returns the bytes
            // that readUnknownField captured. If tag 1 appears twice, the later value overwrites
            // the earlier one.
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> imageUrl = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return TTheme(
              ImageUrl = imageUrl,
              unknownFields = unknownFields
            )
          }

          // Only unrecognized data is dropped. ImageUrl is kept, since no field of this message is
          // marked for redaction.
          public override fun redact(value: TTheme): TTheme = value.copy(
            unknownFields = ByteString.EMPTY
          )
        }

        private const val serialVersionUID: Long = 0L
      }
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<TButton> = object : ProtoAdapter<TButton>(
        FieldEncoding.LENGTH_DELIMITED, 
        TButton::class, 
        "type.googleapis.com/quark.core.proto.TTextWithButtonsCard.TButton", 
        PROTO_3, 
        null, 
        "cards.proto"
      ) {
        // Sums the unknown bytes with each field's tagged size. The repeated-bytes adapter counts
        // one tag and one length per blob, and a null Theme contributes 0.
        public override fun encodedSize(value: TButton): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.Type)
          size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.Title)
          size += ProtoAdapter.BYTES.asRepeated().encodedSizeWithTag(3, value.DirectiveBlobs)
          size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.Text)
          size += TTheme.ADAPTER.encodedSizeWithTag(5, value.Theme)
          return size
        }

        public override fun encode(writer: ProtoWriter, value: TButton) {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Type)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Title)
          // An empty DirectiveBlobs list writes no tag-3 entries at all, so after decoding it
          // comes back as an empty list, never as null.
          ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 3, value.DirectiveBlobs)
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.Text)
          TTheme.ADAPTER.encodeWithTag(writer, 5, value.Theme)
          writer.writeBytes(value.unknownFields)
        }

        // Calls run in reverse field order because the reverse writer prepends. Changing this
        // order would change the byte layout compared with the forward encode.
        public override fun encode(writer: ReverseProtoWriter, value: TButton) {
          writer.writeBytes(value.unknownFields)
          TTheme.ADAPTER.encodeWithTag(writer, 5, value.Theme)
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.Text)
          ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 3, value.DirectiveBlobs)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Title)
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Type)
        }

        // Repeated tags collect into a mutable list that the constructor receives. Singular tags
        // overwrite, so for example a stream with Title "a" and then Title "b" decodes to Title =
        // "b".
        public override fun decode(reader: ProtoReader): TButton {
          var type: String? = null
          var title: String? = null
          val directiveBlobs = mutableListOf<ByteString>()
          var text: String? = null
          var theme: TTheme? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> type = ProtoAdapter.STRING.decode(reader)
              2 -> title = ProtoAdapter.STRING.decode(reader)
              3 -> directiveBlobs.add(ProtoAdapter.BYTES.decode(reader))
              4 -> text = ProtoAdapter.STRING.decode(reader)
              // A second tag-5 entry replaces the theme read earlier and does not merge with it.
              5 -> theme = TTheme.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TButton(
            Type = type,
            Title = title,
            DirectiveBlobs = directiveBlobs,
            Text = text,
            Theme = theme,
            unknownFields = unknownFields
          )
        }

        // Redaction is recursive: it clears this button's unknown bytes and those of its theme,
        // while the strings and blobs stay as they are.
        public override fun redact(value: TButton): TButton = value.copy(
          theme = value.Theme?.let(TTheme.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * The card's ADAPTER is its entry point for serialization. It delegates each button to
   * TButton.ADAPTER.
   */
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TTextWithButtonsCard> = object :
        ProtoAdapter<TTextWithButtonsCard>(
      FieldEncoding.LENGTH_DELIMITED, 
      TTextWithButtonsCard::class, 
      "type.googleapis.com/quark.core.proto.TTextWithButtonsCard", 
      PROTO_3, 
      null, 
      "cards.proto"
    ) {
      public override fun encodedSize(value: TTextWithButtonsCard): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.Text)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.Identifier)
        // asRepeated wraps the button adapter so that every element gets its own tag 3 and length
        // prefix. The length comes from TButton.ADAPTER.encodedSize, which recursively includes
        // the theme.
        size += TButton.ADAPTER.asRepeated().encodedSizeWithTag(3, value.Buttons)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.DontAddToChatHistory)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: TTextWithButtonsCard) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Text)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Identifier)
        TButton.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.Buttons)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.DontAddToChatHistory)
        writer.writeBytes(value.unknownFields)
      }

      // Mirrors the forward encode in reverse order: unknown bytes go first into the reverse
      // writer, so they end up last in the output.
      public override fun encode(writer: ReverseProtoWriter, value: TTextWithButtonsCard) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.DontAddToChatHistory)
        TButton.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.Buttons)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Identifier)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Text)
      }

      public override fun decode(reader: ProtoReader): TTextWithButtonsCard {
        var text: String? = null
        var identifier: String? = null
        val buttons = mutableListOf<TButton>()
        var dontAddToChatHistory: Boolean? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> text = ProtoAdapter.STRING.decode(reader)
            2 -> identifier = ProtoAdapter.STRING.decode(reader)
            // Each tag-3 entry decodes a whole button, nested theme included, and appends it, so
            // the button order on the wire is kept.
            3 -> buttons.add(TButton.ADAPTER.decode(reader))
            4 -> dontAddToChatHistory = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // An empty stream gives a card with null Text, Identifier and flag, no buttons and empty
        // unknownFields.
        return TTextWithButtonsCard(
          Text = text,
          Identifier = identifier,
          Buttons = buttons,
          DontAddToChatHistory = dontAddToChatHistory,
          unknownFields = unknownFields
        )
      }

      // Each button is redacted through TButton.ADAPTER, which also redacts its theme, and the
      // card's own unknown bytes are cleared.
      public override fun redact(value: TTextWithButtonsCard): TTextWithButtonsCard = value.copy(
        buttons = value.Buttons.redactElements(TButton.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Serialization version of the card, fixed at 0 like those of the nested types.
     */
    private const val serialVersionUID: Long = 0L
  }
}

/*
 * Defines protobuf messages for a capability state and the Wire ProtoAdapters that size, encode,
 * decode and redact them. The outer message holds an optional TState at tag 3. TState holds an
 * optional TSpeechState at tag 6, and TSpeechState holds at most one of three empty marker
 * messages at tags 1 to 3. Each adapter delegates to the adapter of the nested type, so encoding
 * and decoding recurse from the outer message downward. Every level keeps the tags it does not
 * read in unknownFields so they survive a round trip. Instances are immutable and are changed
 * through copy, since newBuilder always throws.
 */
package ru.yandex.alice.protos.endpoint.capabilities

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.yandex.quark.annotations.InternalApi
import okio.ByteString
import androidx.annotation.Keep

/**
 * Outer message with one optional field. A null state means the field is absent, so an instance
 * with no state and no unknown fields encodes to zero bytes.
 */
@InternalApi
public class TAliceCapability(
  @WireField(
    tag = 3,
    schemaIndex = 0,
    adapter = "ru.yandex.alice.protos.endpoint.capabilities.TAliceCapability\$TState#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "state"
  )
  public val state: TState? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TAliceCapability, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so callers get a changed instance from copy instead. Keep stops
   * code shrinking from removing this override.
   */
  @Keep
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two instances are equal only if their unknown fields match as well as their state, so a
   * message decoded with extra tags differs from one built without them.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TAliceCapability) return false
    return unknownFields == other.unknownFields && state == other.state
  }

  override fun hashCode(): Int {
    // hashCode here is a mutable field inherited from Message and used as a cache, with 0 meaning
    // not yet computed. A null state adds 0, because Kotlin's hashCode on a null receiver returns
    // 0. If the sum itself is 0, the cache never fills and the sum is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + state.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Lists only non-null fields, so an instance with no state prints as TAliceCapability{}. Unknown
   * fields are never printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (state != null) result += """State=$state"""
    return result.joinToString(prefix = "TAliceCapability{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new instance in which omitted arguments keep this instance's values, unknown fields
   * included.
   */
  public fun copy(state: TState? = this.state, unknownFields: ByteString = this.unknownFields):
      TAliceCapability = TAliceCapability(state, unknownFields)

  /**
   * Speech state whose three fields share the oneof State. At most one of listening, thinking and
   * speaking may be set, and leaving all three null is allowed.
   */
  public class TSpeechState(
    @WireField(
      tag = 1,
      schemaIndex = 0,
      adapter =
          "ru.yandex.alice.protos.endpoint.capabilities.TAliceCapability\$TSpeechState\$TListening#ADAPTER",
      jsonName = "listening",
      oneofName = "State"
    )
    public val listening: TListening? = null,
    @WireField(
      tag = 2,
      schemaIndex = 1,
      adapter =
          "ru.yandex.alice.protos.endpoint.capabilities.TAliceCapability\$TSpeechState\$TThinking#ADAPTER",
      jsonName = "thinking",
      oneofName = "State"
    )
    public val thinking: TThinking? = null,
    @WireField(
      tag = 3,
      schemaIndex = 2,
      adapter =
          "ru.yandex.alice.protos.endpoint.capabilities.TAliceCapability\$TSpeechState\$TSpeaking#ADAPTER",
      jsonName = "speaking",
      oneofName = "State"
    )
    public val speaking: TSpeaking? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<TSpeechState, Nothing>(ADAPTER, unknownFields) {
    // Runs on every construction path, including copy and the adapter's decode. A payload carrying
    // more than one of tags 1 to 3 therefore makes decoding throw IllegalArgumentException from
    // this check.
    init {
      require(countNonNull(listening, thinking, speaking) <= 1) {
        "At most one of Listening, Thinking, Speaking may be non-null"
      }
    }

    @Keep
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TSpeechState) return false
      return unknownFields == other.unknownFields
          && listening == other.listening
          && thinking == other.thinking
          && speaking == other.speaking
    }

    // Follows the same lazy cache as the outer message. Each null member contributes 0 before the
    // next multiply by 37, so which member is set changes the result.
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + listening.hashCode()
        result = result * 37 + thinking.hashCode()
        result = result * 37 + speaking.hashCode()
        hashCode = result
      }
      return result
    }

    // Because of the oneof rule, at most one entry is printed, for example
    // TSpeechState{Listening=TListening{}}.
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (listening != null) result += """Listening=$listening"""
      if (thinking != null) result += """Thinking=$thinking"""
      if (speaking != null) result += """Speaking=$speaking"""
      return result.joinToString(prefix = "TSpeechState{", separator = ", ", postfix = "}")
    }

    public fun copy(
      listening: TListening? = this.listening,
      thinking: TThinking? = this.thinking,
      speaking: TSpeaking? = this.speaking,
      unknownFields: ByteString = this.unknownFields
    ): TSpeechState = TSpeechState(listening, thinking, speaking, unknownFields)

    // Marker message with no fields of its own: its presence in TSpeechState carries the meaning,
    // and it stores only unknown fields.
    public class TListening(
      unknownFields: ByteString = ByteString.EMPTY
    ) : Message<TListening, Nothing>(ADAPTER, unknownFields) {
      @Keep
      override fun newBuilder(): Nothing = throw
          AssertionError("Builders are deprecated and only available in a javaInterop build; " +
          "see https://square.github.io/wire/wire_compiler/#kotlin")

      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TListening) return false
        return unknownFields == other.unknownFields
      }

      // Not cached: the hash is that of the unknown fields, so all empty TListening instances hash
      // alike and compare equal.
      override fun hashCode(): Int = unknownFields.hashCode()

      // Unknown fields are not shown, so two unequal instances can print the same text.
      override fun toString(): String = "TListening{}"

      public fun copy(unknownFields: ByteString = this.unknownFields): TListening =
          TListening(unknownFields)

      public companion object {
        // Length-delimited proto3 adapter with a null identity, meaning there is no default
        // instance that gets skipped. JvmField exposes ADAPTER as a static field to Java callers.
        @JvmField
        @Suppress("LocalVariableName")
        public val ADAPTER: ProtoAdapter<TListening> = object :
            ProtoAdapter<TListening>(
          FieldEncoding.LENGTH_DELIMITED, 
          TListening::class, 
          "type.googleapis.com/NQuarkAliceCapability.TAliceCapability.TSpeechState.TListening", 
          PROTO_3, 
          null, 
          "alice_capability.proto"
        ) {
          // Size is just the carried unknown bytes, which is 0 for an empty instance. The parent's
          // encodedSizeWithTag(1, it) is then 2: tag byte 10, from (1 shl 3) or 2, plus a length
          // byte of 0.
          override fun encodedSize(value: TListening): Int = value.unknownFields.size

          // Redaction drops the unknown fields, leaving an empty marker.
          override fun redact(value: TListening): TListening = value.copy(
            unknownFields = ByteString.EMPTY
          )

          // Every tag is unknown to this message, so forEachTag copies each field it reads into
          // the returned unknown-field bytes.
          override fun decode(reader: ProtoReader): TListening {
            val unknownFields = reader.forEachTag(reader::readUnknownField)
            return TListening(
              unknownFields = unknownFields
            )
          }

          // Writing back the preserved unknown bytes is all this message has to encode.
          override fun encode(writer: ProtoWriter, `value`: TListening) {
            writer.writeBytes(value.unknownFields)
          }

          // The reverse writer must yield the same bytes as the forward one, and with a single
          // chunk the order cannot differ.
          override fun encode(writer: ReverseProtoWriter, `value`: TListening) {
            writer.writeBytes(value.unknownFields)
          }
        }

        // Message instances are Java-serializable, and this fixes the serialization version of the
        // class at 0.
        private const val serialVersionUID: Long = 0L
      }
    }

    // Marker for the speaking member of the oneof. It is built like TListening, with its own
    // adapter and type name.
    public class TSpeaking(
      unknownFields: ByteString = ByteString.EMPTY
    ) : Message<TSpeaking, Nothing>(ADAPTER, unknownFields) {
      @Keep
      override fun newBuilder(): Nothing = throw
          AssertionError("Builders are deprecated and only available in a javaInterop build; " +
          "see https://square.github.io/wire/wire_compiler/#kotlin")

      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TSpeaking) return false
        return unknownFields == other.unknownFields
      }

      override fun hashCode(): Int = unknownFields.hashCode()

      override fun toString(): String = "TSpeaking{}"

      public fun copy(unknownFields: ByteString = this.unknownFields): TSpeaking =
          TSpeaking(unknownFields)

      public companion object {
        @JvmField
        @Suppress("LocalVariableName")
        public val ADAPTER: ProtoAdapter<TSpeaking> = object :
            ProtoAdapter<TSpeaking>(
          FieldEncoding.LENGTH_DELIMITED, 
          TSpeaking::class, 
          "type.googleapis.com/NQuarkAliceCapability.TAliceCapability.TSpeechState.TSpeaking", 
          PROTO_3, 
          null, 
          "alice_capability.proto"
        ) {
          override fun encodedSize(value: TSpeaking): Int = value.unknownFields.size

          override fun redact(value: TSpeaking): TSpeaking = value.copy(
            unknownFields = ByteString.EMPTY
          )

          override fun decode(reader: ProtoReader): TSpeaking {
            val unknownFields = reader.forEachTag(reader::readUnknownField)
            return TSpeaking(
              unknownFields = unknownFields
            )
          }

          override fun encode(writer: ProtoWriter, `value`: TSpeaking) {
            writer.writeBytes(value.unknownFields)
          }

          override fun encode(writer: ReverseProtoWriter, `value`: TSpeaking) {
            writer.writeBytes(value.unknownFields)
          }
        }

        private const val serialVersionUID: Long = 0L
      }
    }

    // Marker for the thinking member of the oneof. It is built like TListening, with its own
    // adapter and type name.
    public class TThinking(
      unknownFields: ByteString = ByteString.EMPTY
    ) : Message<TThinking, Nothing>(ADAPTER, unknownFields) {
      @Keep
      override fun newBuilder(): Nothing = throw
          AssertionError("Builders are deprecated and only available in a javaInterop build; " +
          "see https://square.github.io/wire/wire_compiler/#kotlin")

      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TThinking) return false
        return unknownFields == other.unknownFields
      }

      override fun hashCode(): Int = unknownFields.hashCode()

      override fun toString(): String = "TThinking{}"

      public fun copy(unknownFields: ByteString = this.unknownFields): TThinking =
          TThinking(unknownFields)

      public companion object {
        @JvmField
        @Suppress("LocalVariableName")
        public val ADAPTER: ProtoAdapter<TThinking> = object :
            ProtoAdapter<TThinking>(
          FieldEncoding.LENGTH_DELIMITED, 
          TThinking::class, 
          "type.googleapis.com/NQuarkAliceCapability.TAliceCapability.TSpeechState.TThinking", 
          PROTO_3, 
          null, 
          "alice_capability.proto"
        ) {
          override fun encodedSize(value: TThinking): Int = value.unknownFields.size

          override fun redact(value: TThinking): TThinking = value.copy(
            unknownFields = ByteString.EMPTY
          )

          override fun decode(reader: ProtoReader): TThinking {
            val unknownFields = reader.forEachTag(reader::readUnknownField)
            return TThinking(
              unknownFields = unknownFields
            )
          }

          override fun encode(writer: ProtoWriter, `value`: TThinking) {
            writer.writeBytes(value.unknownFields)
          }

          override fun encode(writer: ReverseProtoWriter, `value`: TThinking) {
            writer.writeBytes(value.unknownFields)
          }
        }

        private const val serialVersionUID: Long = 0L
      }
    }

    // The nested adapters' WithTag methods skip null values, so no explicit null checks are needed
    // and only the set member is sized or written.
    public companion object {
      @JvmField
      @Suppress("LocalVariableName")
      public val ADAPTER: ProtoAdapter<TSpeechState> = object :
          ProtoAdapter<TSpeechState>(
        FieldEncoding.LENGTH_DELIMITED, 
        TSpeechState::class, 
        "type.googleapis.com/NQuarkAliceCapability.TAliceCapability.TSpeechState", 
        PROTO_3, 
        null, 
        "alice_capability.proto"
      ) {
        // Example: with only listening set and no unknown fields, the size is 0 + 2 + 0 + 0 = 2
        // bytes.
        override fun encodedSize(value: TSpeechState): Int {
          var size = value.unknownFields.size
          size += TListening.ADAPTER.encodedSizeWithTag(1, value.listening)
          size += TThinking.ADAPTER.encodedSizeWithTag(2, value.thinking)
          size += TSpeaking.ADAPTER.encodedSizeWithTag(3, value.speaking)
          return size
        }

        // Redacts whichever member is set and clears unknown fields at this level. Unset members
        // stay null through the safe calls.
        override fun redact(value: TSpeechState): TSpeechState = value.copy(
          listening = value.listening?.let(TListening.ADAPTER::redact),
          thinking = value.thinking?.let(TThinking.ADAPTER::redact),
          speaking = value.speaking?.let(TSpeaking.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )

        // Values are gathered in locals and the message is built once at the end, so the oneof
        // check sees the final values. A repeated tag replaces the earlier value.
        override fun decode(reader: ProtoReader): TSpeechState {
          var listening: TListening? = null
          var thinking: TThinking? = null
          var speaking: TSpeaking? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // Each nested decode consumes exactly the length-delimited body of that field.
              1 -> listening = TListening.ADAPTER.decode(reader)
              2 -> thinking = TThinking.ADAPTER.decode(reader)
              3 -> speaking = TSpeaking.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TSpeechState(
            listening = listening,
            thinking = thinking,
            speaking = speaking,
            unknownFields = unknownFields
          )
        }

        // Writes the known fields in ascending tag order, then the unknown bytes.
        override fun encode(writer: ProtoWriter, `value`: TSpeechState) {
          TListening.ADAPTER.encodeWithTag(writer, 1, value.listening)
          TThinking.ADAPTER.encodeWithTag(writer, 2, value.thinking)
          TSpeaking.ADAPTER.encodeWithTag(writer, 3, value.speaking)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its buffer from the end, so the calls run opposite to the
        // forward encode: unknown bytes first, then tags 3, 2 and 1. The final byte order matches
        // the forward encode.
        override fun encode(writer: ReverseProtoWriter, `value`: TSpeechState) {
          writer.writeBytes(value.unknownFields)
          TSpeaking.ADAPTER.encodeWithTag(writer, 3, value.speaking)
          TThinking.ADAPTER.encodeWithTag(writer, 2, value.thinking)
          TListening.ADAPTER.encodeWithTag(writer, 1, value.listening)
        }
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Holds the optional speech state at tag 6. A null value is left out of the encoding.
   */
  public class TState(
    @WireField(
      tag = 6,
      adapter =
          "ru.yandex.alice.protos.endpoint.capabilities.TAliceCapability\$TSpeechState#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "speech_state",
      schemaIndex = 0
    )
    public val speechState: TSpeechState? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<TState, Nothing>(ADAPTER, unknownFields) {
    @Keep
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TState) return false
      return unknownFields == other.unknownFields
          && speechState == other.speechState
    }

    /**
     * Same lazy cache as the other messages, built from unknown fields and speechState.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + speechState.hashCode()
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (speechState != null) result += """SpeechState=$speechState"""
      return result.joinToString(prefix = "TState{", separator = ", ", postfix = "}")
    }

    public fun copy(speechState: TSpeechState? = this.speechState, unknownFields: ByteString =
        this.unknownFields): TState = TState(speechState, unknownFields)

    /**
     * Enum whose wire numbers are 0, 1 and 2, exposed through value as WireEnum requires.
     */
    public enum class ETtsState(
      override val `value`: Int
    ) : WireEnum {
      UnknownTtsState(0),

      NoActiveTts(1),

      ActiveTts(2);

      public companion object {
        /**
         * The EnumAdapter is given UnknownTtsState, number 0, as its identity value.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<ETtsState> = object :
            EnumAdapter<ETtsState>(
          ETtsState::class,
          PROTO_3,
          UnknownTtsState
        ) {
          // Delegates to the companion lookup so both paths share one mapping.
          override fun fromValue(`value`: Int): ETtsState? = ETtsState.fromValue(value)
        }

        @JvmStatic
        public fun fromValue(`value`: Int): ETtsState? = when (value) {
          0 -> UnknownTtsState
          1 -> NoActiveTts
          2 -> ActiveTts
          else -> null
        }
      }
    }

    /**
     * Unlike the TSpeechState adapter, this one checks speechState for null itself before sizing
     * or writing it.
     */
    public companion object {
      @JvmField
      @Suppress("LocalVariableName")
      public val ADAPTER: ProtoAdapter<TState> = object : ProtoAdapter<TState>(
        FieldEncoding.LENGTH_DELIMITED, 
        TState::class, 
        "type.googleapis.com/NQuarkAliceCapability.TAliceCapability.TState", 
        PROTO_3, 
        null, 
        "alice_capability.proto"
      ) {
        // Example: a speech state holding only listening is 2 bytes. The field then adds tag byte
        // 50, from (6 shl 3) or 2, plus length byte 2 and the 2 body bytes, 4 in all.
        override fun encodedSize(value: TState): Int {
          var size = value.unknownFields.size
          if (value.speechState != null) size +=
              TSpeechState.ADAPTER.encodedSizeWithTag(6, value.speechState)
          return size
        }

        // Redacts the nested speech state and clears unknown fields at this level.
        override fun redact(value: TState): TState = value.copy(
          speechState = value.speechState?.let(TSpeechState.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )

        // Tag 6 decodes a nested speech state and every other tag goes to unknown fields. If tag 6
        // repeats, only the last occurrence is kept.
        override fun decode(reader: ProtoReader): TState {
          var speechState: TSpeechState? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              6 -> speechState = TSpeechState.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TState(
            speechState = speechState,
            unknownFields = unknownFields
          )
        }

        // Writes the field first and the unknown bytes after it; the reverse variant below does
        // the opposite.
        override fun encode(writer: ProtoWriter, `value`: TState) {
          if (value.speechState != null)
              TSpeechState.ADAPTER.encodeWithTag(writer, 6, value.speechState)
          writer.writeBytes(value.unknownFields)
        }

        // Runs in the opposite order to the forward encode so both writers emit identical bytes.
        override fun encode(writer: ReverseProtoWriter, `value`: TState) {
          writer.writeBytes(value.unknownFields)
          if (value.speechState != null)
              TSpeechState.ADAPTER.encodeWithTag(writer, 6, value.speechState)
        }
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * ADAPTER is handed to the Message constructor, so encoding or decoding a whole tree starts here
   * and recurses through TState and TSpeechState.
   */
  public companion object {
    @JvmField
    @Suppress("LocalVariableName")
    public val ADAPTER: ProtoAdapter<TAliceCapability> = object :
        ProtoAdapter<TAliceCapability>(
      FieldEncoding.LENGTH_DELIMITED, 
      TAliceCapability::class, 
      "type.googleapis.com/NQuarkAliceCapability.TAliceCapability", 
      PROTO_3, 
      null, 
      "alice_capability.proto"
    ) {
      // Continuing the example, a 4-byte state adds tag byte 26, from (3 shl 3) or 2, plus length
      // byte 4 and the body, so the whole message is 6 bytes.
      override fun encodedSize(value: TAliceCapability): Int {
        var size = value.unknownFields.size
        if (value.state != null) size += TState.ADAPTER.encodedSizeWithTag(3, value.state)
        return size
      }

      // Redaction walks down through TState and TSpeechState, clearing unknown fields at every
      // level.
      override fun redact(value: TAliceCapability): TAliceCapability = value.copy(
        state = value.state?.let(TState.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )

      // Empty input reads no tags and yields a null state with empty unknown fields. A repeated
      // tag 3 keeps only the last nested state.
      override fun decode(reader: ProtoReader): TAliceCapability {
        var state: TState? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            3 -> state = TState.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TAliceCapability(
          state = state,
          unknownFields = unknownFields
        )
      }

      // Writes the optional state field, then the preserved unknown bytes.
      override fun encode(writer: ProtoWriter, `value`: TAliceCapability) {
        if (value.state != null) TState.ADAPTER.encodeWithTag(writer, 3, value.state)
        writer.writeBytes(value.unknownFields)
      }

      // Mirrors the forward encode in reverse so the final bytes match.
      override fun encode(writer: ReverseProtoWriter, `value`: TAliceCapability) {
        writer.writeBytes(value.unknownFields)
        if (value.state != null) TState.ADAPTER.encodeWithTag(writer, 3, value.state)
      }
    }

    private const val serialVersionUID: Long = 0L
  }
}

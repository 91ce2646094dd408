/*
 * Holds the chat Capability oneof: at most one of three nested capability messages, under tags
 * 114, 175 and 193, together with any unknown fields read from the wire. The companion ADAPTER
 * decodes bytes into an instance, whose constructor enforces the one-of rule. It also sizes and
 * encodes instances in ascending tag order with the unknown fields last, and redacts them. Equals,
 * hashCode, toString and copy all walk the same three fields in the same order, and copy goes back
 * through the constructor, so every new instance is checked again.
 */
package ru.yandex.alice.protos.endpoint.capabilities.quark.webchat

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.sanitize

import okio.ByteString

/**
 * Each property is null when its oneof member is absent; encode writes only the non-null one, and
 * toString lists only non-null members.
 */
class TCapabilityHolder(
  @field:WireField(
    tag = 114,
    adapter = "ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatCapability#ADAPTER",
    oneofName = "Capability",
    jsonName = "alice_chat_capability",
    schemaIndex = 0,
  )
  val aliceChatCapability: TAliceChatCapability? = null,
  @field:WireField(
    tag = 175,
    adapter = "ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatSettingsCapability#ADAPTER",
    oneofName = "Capability",
    jsonName = "alice_chat_settings_capability",
    schemaIndex = 1,
  )
  val aliceChatSettingsCapability: TAliceChatSettingsCapability? = null,
  @field:WireField(
    tag = 193,
    adapter = "ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatHapticCapability#ADAPTER",
    oneofName = "Capability",
    jsonName = "alice_chat_haptic_capability",
    schemaIndex = 2,
  )
  val aliceChatHapticCapability: TAliceChatHapticCapability? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TCapabilityHolder, Nothing>(ADAPTER, unknownFields) {
  /**
   * Rejects more than one set member with IllegalArgumentException; for example, setting both
   * aliceChatCapability and aliceChatHapticCapability gives a count of 2 and throws, while all
   * null gives 0 and passes.
   */
  init {
    require(countNonNull(aliceChatCapability, aliceChatSettingsCapability,
        aliceChatHapticCapability) <= 1) {
      "At most one of aliceChatCapability, aliceChatSettingsCapability, aliceChatHapticCapability may be non-null"
    }
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; use the constructor or copy, both of which run the oneof check.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TCapabilityHolder) return false
    if (unknownFields != other.unknownFields) return false
    if (aliceChatCapability != other.aliceChatCapability) return false
    if (aliceChatSettingsCapability != other.aliceChatSettingsCapability) return false
    if (aliceChatHapticCapability != other.aliceChatHapticCapability) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached value of 0 means not yet computed, so a hash that equals 0 is recomputed on each
    // call. Fields are folded in declaration order, for example ((5 * 37 + 0) * 37 + 3) * 37 + 0 =
    // 20535 when only the settings hash, 3, is set and unknownFields hashes to 5.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (aliceChatCapability?.hashCode() ?: 0)
      result = result * 37 + (aliceChatSettingsCapability?.hashCode() ?: 0)
      result = result * 37 + (aliceChatHapticCapability?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (aliceChatCapability != null) result += """aliceChatCapability=$aliceChatCapability"""
    if (aliceChatSettingsCapability != null) result +=
        """aliceChatSettingsCapability=$aliceChatSettingsCapability"""
    if (aliceChatHapticCapability != null) result +=
        """aliceChatHapticCapability=$aliceChatHapticCapability"""
    return result.joinToString(prefix = "TCapabilityHolder{", separator = ", ", postfix = "}")
  }

  fun copy(
    aliceChatCapability: TAliceChatCapability? = this.aliceChatCapability,
    aliceChatSettingsCapability: TAliceChatSettingsCapability? = this.aliceChatSettingsCapability,
    aliceChatHapticCapability: TAliceChatHapticCapability? = this.aliceChatHapticCapability,
    unknownFields: ByteString = this.unknownFields,
  ): TCapabilityHolder = TCapabilityHolder(aliceChatCapability, aliceChatSettingsCapability,
      aliceChatHapticCapability, unknownFields)

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TCapabilityHolder> = object :
        ProtoAdapter<TCapabilityHolder>(
      FieldEncoding.LENGTH_DELIMITED, 
      TCapabilityHolder::class, 
      "type.googleapis.com/NQuarkWebChat.TCapabilityHolder", 
      Syntax.PROTO_3, 
      null, 
      "capabilities_all.proto"
    ) {
      override fun encodedSize(`value`: TCapabilityHolder): Int {
        var size = value.unknownFields.size
        // Each null member adds 0. Keys take two varint bytes each: 114 * 8 + 2 = 914, 175 * 8 + 2
        // = 1402 and 193 * 8 + 2 = 1546 are all at least 128 and below 16384.
        size += TAliceChatCapability.ADAPTER.encodedSizeWithTag(114, value.aliceChatCapability)
        size += TAliceChatSettingsCapability.ADAPTER.encodedSizeWithTag(175,
            value.aliceChatSettingsCapability)
        size += TAliceChatHapticCapability.ADAPTER.encodedSizeWithTag(193,
            value.aliceChatHapticCapability)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TCapabilityHolder) {
        // The forward writer emits members in ascending tag order and appends the unknown fields
        // after them; encodedSize must count exactly these pieces.
        TAliceChatCapability.ADAPTER.encodeWithTag(writer, 114, value.aliceChatCapability)
        TAliceChatSettingsCapability.ADAPTER.encodeWithTag(writer, 175,
            value.aliceChatSettingsCapability)
        TAliceChatHapticCapability.ADAPTER.encodeWithTag(writer, 193,
            value.aliceChatHapticCapability)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: TCapabilityHolder) {
        // The reverse writer fills from the end, so the unknown fields are written first and the
        // tags run from 193 down to 114, producing the same bytes as the forward encode.
        writer.writeBytes(value.unknownFields)
        TAliceChatHapticCapability.ADAPTER.encodeWithTag(writer, 193,
            value.aliceChatHapticCapability)
        TAliceChatSettingsCapability.ADAPTER.encodeWithTag(writer, 175,
            value.aliceChatSettingsCapability)
        TAliceChatCapability.ADAPTER.encodeWithTag(writer, 114, value.aliceChatCapability)
      }

      override fun decode(reader: ProtoReader): TCapabilityHolder {
        var aliceChatCapability: TAliceChatCapability? = null
        var aliceChatSettingsCapability: TAliceChatSettingsCapability? = null
        var aliceChatHapticCapability: TAliceChatHapticCapability? = null
        // Each recognised tag overwrites its own variable, and any other tag goes into the
        // returned unknown-field bytes. If the input carries two different members of the oneof,
        // the constructor call below fails its at-most-one check.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            114 -> aliceChatCapability = TAliceChatCapability.ADAPTER.decode(reader)
            175 -> aliceChatSettingsCapability =
                TAliceChatSettingsCapability.ADAPTER.decode(reader)
            193 -> aliceChatHapticCapability = TAliceChatHapticCapability.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TCapabilityHolder(
          aliceChatCapability = aliceChatCapability,
          aliceChatSettingsCapability = aliceChatSettingsCapability,
          aliceChatHapticCapability = aliceChatHapticCapability,
          unknownFields = unknownFields
        )
      }

      // Only the one non-null member is redacted through its own adapter, so the copy keeps the
      // oneof rule; unknown fields are dropped, since their content is never inspected.
      override fun redact(`value`: TCapabilityHolder): TCapabilityHolder = value.copy(
        aliceChatCapability = value.aliceChatCapability?.let(TAliceChatCapability.ADAPTER::redact),
        aliceChatSettingsCapability =
            value.aliceChatSettingsCapability?.let(TAliceChatSettingsCapability.ADAPTER::redact),
        aliceChatHapticCapability =
            value.aliceChatHapticCapability?.let(TAliceChatHapticCapability.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serialization version for the Serializable support of Message.
    private const val serialVersionUID: Long = 0L
  }
}

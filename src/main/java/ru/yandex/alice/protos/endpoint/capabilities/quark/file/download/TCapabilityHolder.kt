/*
 * Holds one optional file-download capability under field tag 178 and turns it into protobuf wire
 * bytes and back through the companion ADAPTER. Decode builds an instance, and encode and
 * encodedSize read the same two properties, the capability and the unknown fields. Redact returns
 * a copy with the nested message redacted and the unknown fields cleared. Equals, hashCode and
 * copy all work over that same pair, and since instances are immutable the cached hash stays
 * valid.
 */
package ru.yandex.alice.protos.endpoint.capabilities.quark.file.download

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField

import okio.ByteString

/**
 * Tag 178 is the only member of the Capability oneof here, so the class needs no at-most-one
 * check; a null value means the field is absent and nothing is written for it.
 */
class TCapabilityHolder(
  @field:WireField(
    tag = 178,
    adapter = "ru.yandex.alice.protos.endpoint.capabilities.quark.file.download.TAliceFileDownloadCapability#ADAPTER",
    oneofName = "Capability",
    jsonName = "alice_file_download_capability",
    schemaIndex = 0,
  )
  val aliceFileDownloadCapability: TAliceFileDownloadCapability? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TCapabilityHolder, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; build instances with the constructor or with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TCapabilityHolder) return false
    if (unknownFields != other.unknownFields) return false
    if (aliceFileDownloadCapability != other.aliceFileDownloadCapability) return false
    return true
  }

  override fun hashCode(): Int {
    // Message caches the hash, and 0 means not yet computed, so a hash that truly works out to 0
    // is recomputed on every call. Example: an unknownFields hash of 5 and a capability hash of 2
    // give 5 * 37 + 2 = 187.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (aliceFileDownloadCapability?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (aliceFileDownloadCapability != null) result += """aliceFileDownloadCapability=$aliceFileDownloadCapability"""
    return result.joinToString(prefix = "TCapabilityHolder{", separator = ", ", postfix = "}")
  }

  fun copy(
    aliceFileDownloadCapability: TAliceFileDownloadCapability? = this.aliceFileDownloadCapability,
    unknownFields: ByteString = this.unknownFields,
  ): TCapabilityHolder = TCapabilityHolder(aliceFileDownloadCapability, unknownFields)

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
        // A null capability adds 0. Otherwise the key for tag 178 with length-delimited type is
        // 178 * 8 + 2 = 1426, which takes two varint bytes, followed by the length prefix and the
        // body.
        size += TAliceFileDownloadCapability.ADAPTER.encodedSizeWithTag(178,
            value.aliceFileDownloadCapability)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TCapabilityHolder) {
        TAliceFileDownloadCapability.ADAPTER.encodeWithTag(writer, 178,
            value.aliceFileDownloadCapability)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: TCapabilityHolder) {
        // The reverse writer fills its buffer from the end, so the steps run opposite to the
        // forward encode to give the same byte order: capability first, then unknown fields.
        writer.writeBytes(value.unknownFields)
        TAliceFileDownloadCapability.ADAPTER.encodeWithTag(writer, 178,
            value.aliceFileDownloadCapability)
      }

      override fun decode(reader: ProtoReader): TCapabilityHolder {
        var aliceFileDownloadCapability: TAliceFileDownloadCapability? = null
        // forEachTag collects the bytes of every tag handed to readUnknownField, so a later encode
        // writes them back; if tag 178 appears twice, the later assignment replaces the earlier
        // one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            178 -> aliceFileDownloadCapability = TAliceFileDownloadCapability.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TCapabilityHolder(
          aliceFileDownloadCapability = aliceFileDownloadCapability,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested message through its own adapter, leaves a null capability null and
      // drops unknown fields, whose content is never inspected.
      override fun redact(`value`: TCapabilityHolder): TCapabilityHolder = value.copy(
        aliceFileDownloadCapability = value.aliceFileDownloadCapability?.let(TAliceFileDownloadCapability.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

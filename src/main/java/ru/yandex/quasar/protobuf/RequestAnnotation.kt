/*
 * Wraps one optional BaseAnnotation as a proto2 message under tag 1, and ADAPTER converts it to
 * and from protobuf bytes. A null base means the field is absent. The encoders pass the nullable
 * value straight to BaseAnnotation.ADAPTER, whose tag-based size and write calls add nothing for
 * null. Decoding keeps unrecognized tags as unknownFields, so they are written back on encode and
 * counted by equals and hashCode. redact cleans the nested annotation and drops those bytes.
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
import com.yandex.quark.annotations.InternalApi
import okio.ByteString

@InternalApi
public class RequestAnnotation(
  @field:WireField(
    tag = 1,
    adapter = "ru.yandex.quasar.protobuf.BaseAnnotation#ADAPTER",
    schemaIndex = 0,
  )
  public val base: BaseAnnotation? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RequestAnnotation, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RequestAnnotation) return false
    if (unknownFields != other.unknownFields) return false
    if (base != other.base) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in super.hashCode, where 0 means not yet computed, so a computed 0 is
    // simply recomputed on the next call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null base contributes 0, so it hashes the same as an empty unknown-field part alone.
      result = result * 37 + (base?.hashCode() ?: 0)
      super.hashCode  = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // With no base the output is just "RequestAnnotation{}", because the field prints only when
    // set.
    if (base != null) result += """base=$base"""
    return result.joinToString(prefix = "RequestAnnotation{", separator = ", ", postfix = "}")
  }

  public fun copy(
    base: BaseAnnotation? = this.base,
    unknownFields: ByteString = this.unknownFields,
  ): RequestAnnotation = RequestAnnotation(base, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RequestAnnotation> = object : ProtoAdapter<RequestAnnotation>(
      FieldEncoding.LENGTH_DELIMITED, 
      RequestAnnotation::class, 
      "type.googleapis.com/quark.core.proto.RequestAnnotation", 
      Syntax.PROTO_2, 
      null, 
      "request_annotation.proto"
    ) {
      public override fun encodedSize(`value`: RequestAnnotation): Int {
        var size = value.unknownFields.size
        // A null base adds 0 bytes, so an empty message sizes to its unknown fields alone.
        size += BaseAnnotation.ADAPTER.encodedSizeWithTag(1, value.base)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: RequestAnnotation) {
        BaseAnnotation.ADAPTER.encodeWithTag(writer, 1, value.base)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: RequestAnnotation) {
        // The reverse writer builds output back to front, so unknown fields come first here and
        // still end up after tag 1 in the bytes.
        writer.writeBytes(value.unknownFields)
        BaseAnnotation.ADAPTER.encodeWithTag(writer, 1, value.base)
      }

      public override fun decode(reader: ProtoReader): RequestAnnotation {
        var base: BaseAnnotation? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A later tag-1 entry replaces the earlier annotation rather than merging with it.
            1 -> base = BaseAnnotation.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RequestAnnotation(
          base = base,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested annotation through its own adapter when present, leaves null as null,
      // and clears unknown bytes.
      public override fun redact(`value`: RequestAnnotation): RequestAnnotation = value.copy(
        base = value.base?.let(BaseAnnotation.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

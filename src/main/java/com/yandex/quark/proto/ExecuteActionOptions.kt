/*
 * Models an options message whose only field is an optional nested UniproxyOptions carrying one
 * boolean. Each level has a ProtoAdapter that sizes, encodes, decodes and redacts it. The outer
 * adapter delegates the nested field to UniproxyOptions.ADAPTER and writes it only when it is
 * non-null, while the inner adapter writes use_database only when it is true. Both levels collect
 * tags they do not recognise into unknownFields and emit them after their known field, so
 * re-encoding a decoded message keeps those bytes.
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
import com.yandex.quark.annotations.InternalApi
import okio.ByteString
import androidx.annotation.Keep

/**
 * uniproxy_options is null when tag 1 is absent from the wire. Null and an empty UniproxyOptions
 * are different values, because a present empty submessage still encodes as tag 1 with length 0
 * and decodes back as non-null.
 */
@InternalApi
class ExecuteActionOptions(
  @field:WireField(
    tag = 1,
    adapter = "com.yandex.quark.proto.ExecuteActionOptions${'$'}UniproxyOptions#ADAPTER",
    jsonName = "uniproxyOptions",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val uniproxy_options: UniproxyOptions? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ExecuteActionOptions, Nothing>(ADAPTER, unknownFields) {
  @Keep
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ExecuteActionOptions) return false
    if (unknownFields != other.unknownFields) return false
    // Nested options are compared by value through UniproxyOptions.equals, so two null fields are
    // equal and null never equals a present message.
    if (uniproxy_options != other.uniproxy_options) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      // A null field contributes 0, so the hash becomes unknownFields.hashCode() * 37.
      result = unknownFields.hashCode() * 37 + (uniproxy_options?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = ArrayList<String>()
    if (uniproxy_options != null) result.add("uniproxy_options=$uniproxy_options")
    return result.joinToString(prefix = "ExecuteActionOptions{", separator = ", ", postfix = "}")
  }

  fun copy(
    uniproxy_options: UniproxyOptions? = this.uniproxy_options,
    unknownFields: ByteString = this.unknownFields,
  ): ExecuteActionOptions = ExecuteActionOptions(uniproxy_options, unknownFields)

  /**
   * use_database defaults to false, which is also the value decoding yields when tag 1 is missing.
   */
  class UniproxyOptions(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      jsonName = "useDatabase",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    val use_database: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<UniproxyOptions, Nothing>(ADAPTER, unknownFields) {
    @Keep
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is UniproxyOptions) return false
      if (unknownFields != other.unknownFields) return false
      return use_database == other.use_database
    }

    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        // Boolean hash codes differ for true (1231) and false (1237), so the two values hash apart
        // even when unknownFields are equal.
        result = unknownFields.hashCode() * 37 + use_database.hashCode()
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = ArrayList<String>()
      // Unlike the outer toString, the field is always listed, so a default instance prints as
      // UniproxyOptions{use_database=false}.
      result.add("use_database=$use_database")
      return result.joinToString(prefix = "UniproxyOptions{", separator = ", ", postfix = "}")
    }

    fun copy(
      use_database: Boolean = this.use_database,
      unknownFields: ByteString = this.unknownFields,
    ): UniproxyOptions = UniproxyOptions(use_database, unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<UniproxyOptions> = object :
          ProtoAdapter<UniproxyOptions>(
            FieldEncoding.LENGTH_DELIMITED, 
            UniproxyOptions::class, 
            "type.googleapis.com/QuarkProtos.ExecuteActionOptions.UniproxyOptions", 
            Syntax.PROTO_3, 
            null, 
            "execute_action_options.proto"
          ) {
        override fun encodedSize(`value`: UniproxyOptions): Int {
          var size = value.unknownFields.size
          // False is the proto3 default and is omitted. A default instance with no unknown fields
          // sizes to 0, and true adds 2 bytes: one key byte and one value byte.
          if (value.use_database != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.use_database)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: UniproxyOptions) {
          if (value.use_database != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.use_database)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: UniproxyOptions) {
          writer.writeBytes(value.unknownFields)
          // The field is written after unknownFields because the reverse writer builds output back
          // to front, which gives the same order as the forward encode.
          if (value.use_database != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.use_database)
        }

        override fun decode(reader: ProtoReader): UniproxyOptions {
          var use_database: Boolean = false
          val token = reader.beginMessage()
          while (true) {
            val tag = reader.nextTag()
            if (tag == -1) break
            when (tag) {
              // If tag 1 appears more than once, the last value read wins.
              1 -> use_database = ProtoAdapter.BOOL.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          val unknownFields = reader.endMessageAndGetUnknownFields(token)
          return UniproxyOptions(
            use_database = use_database,
            unknownFields = unknownFields
          )
        }

        // use_database is kept as it is, and only the unknown bytes are cleared.
        override fun redact(`value`: UniproxyOptions): UniproxyOptions = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ExecuteActionOptions> = object :
        ProtoAdapter<ExecuteActionOptions>(
          FieldEncoding.LENGTH_DELIMITED, 
          ExecuteActionOptions::class, 
          "type.googleapis.com/QuarkProtos.ExecuteActionOptions", 
          Syntax.PROTO_3, 
          null, 
          "execute_action_options.proto"
        ) {
      override fun encodedSize(`value`: ExecuteActionOptions): Int {
        var size = value.unknownFields.size
        // A null field adds nothing. A present default UniproxyOptions still adds 2 bytes: a key
        // and a zero length.
        if (value.uniproxy_options != null) size += UniproxyOptions.ADAPTER.encodedSizeWithTag(1, value.uniproxy_options)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ExecuteActionOptions) {
        if (value.uniproxy_options != null) UniproxyOptions.ADAPTER.encodeWithTag(writer, 1, value.uniproxy_options)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ExecuteActionOptions) {
        writer.writeBytes(value.unknownFields)
        if (value.uniproxy_options != null) UniproxyOptions.ADAPTER.encodeWithTag(writer, 1, value.uniproxy_options)
      }

      override fun decode(reader: ProtoReader): ExecuteActionOptions {
        var uniproxy_options: UniproxyOptions? = null
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            // A repeated tag 1 replaces the earlier nested message instead of merging with it.
            1 -> uniproxy_options = UniproxyOptions.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return ExecuteActionOptions(
          uniproxy_options = uniproxy_options,
          unknownFields = unknownFields
        )
      }

      // The nested message is redacted through its own adapter, and a null field stays null.
      override fun redact(`value`: ExecuteActionOptions): ExecuteActionOptions = value.copy(
        uniproxy_options = value.uniproxy_options?.let(UniproxyOptions.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}

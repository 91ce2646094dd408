/*
 * Defines two nested protobuf messages for Wire: an outer card with an optional request_mode, and
 * an inner message that holds one proto3 enum, plus the enum itself. Each message class keeps its
 * fields and unknownFields, and its companion ADAPTER does the sizing, encoding, decoding and
 * redacting. The outer adapter hands the request_mode field to the inner adapter, which hands the
 * enum to EMode.ADAPTER. Decoding walks the tags with forEachTag and keeps any tag it does not
 * recognise as unknownFields, so encoding again writes those bytes back. Builders are not
 * available, so a changed value is made with copy.
 */
package com.yandex.quark.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.yandex.quark.annotations.InternalApi
import okio.ByteString

/**
 * request_mode belongs to the oneof named Mode and is the only member declared here; null means
 * the oneof is unset.
 */
@InternalApi
class TModeCard(
    @field:WireField(
        tag = 1,
        adapter = "com.yandex.quark.proto.TModeCard${'$'}TRequestMode#ADAPTER",
        jsonName = "requestMode",
        oneofName = "Mode",
        schemaIndex = 0,
    )
    val request_mode: TRequestMode? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<TModeCard, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so a caller must use copy to get a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TModeCard) return false
        if (unknownFields != other.unknownFields) return false
        if (request_mode != other.request_mode) return false
        return true
    }

    /**
     * The hash is cached in the base class field, with 0 meaning not yet computed, so a message
     * whose computed hash is itself 0 is recomputed on each call. unknownFields comes first, then
     * request_mode combined with the multiplier 37, and null counts as 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (request_mode?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * A null request_mode is left out, so an empty card prints as TModeCard{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (request_mode != null) result += """request_mode=$request_mode"""
        return result.joinToString(prefix = "TModeCard{", separator = ", ", postfix = "}")
    }

    fun copy(request_mode: TRequestMode? = this.request_mode, unknownFields: ByteString = this.unknownFields): TModeCard =
        TModeCard(request_mode, unknownFields)

    /**
     * Holds one enum field with proto3 identity omission: UNKNOWN (value 0) is the default and is
     * never written, so a message decoded without tag 1 equals one built with UNKNOWN.
     */
    class TRequestMode(
        @field:WireField(
            tag = 1,
            adapter = "com.yandex.quark.proto.TModeCard${'$'}TRequestMode${'$'}EMode#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 0,
        )
        val mode: EMode = EMode.UNKNOWN,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<TRequestMode, Nothing>(ADAPTER, unknownFields) {
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is TRequestMode) return false
            if (unknownFields != other.unknownFields) return false
            if (mode != other.mode) return false
            return true
        }

        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + mode.hashCode()
                super.hashCode = result
            }
            return result
        }

        // Unlike the outer toString, this prints mode even when it is UNKNOWN.
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """mode=$mode"""
            return result.joinToString(prefix = "TRequestMode{", separator = ", ", postfix = "}")
        }

        fun copy(mode: EMode = this.mode, unknownFields: ByteString = this.unknownFields): TRequestMode =
            TRequestMode(mode, unknownFields)

        companion object {
            @JvmField val ADAPTER: ProtoAdapter<TRequestMode> = object :
                ProtoAdapter<TRequestMode>(
                FieldEncoding.LENGTH_DELIMITED, 
                TRequestMode::class, 
                "type.googleapis.com/quark.core.proto.TModeCard.TRequestMode", 
                Syntax.PROTO_3, 
                null, 
                "cards.proto"
            ) {
              // With mode LIVE the field costs 2 bytes: one key byte for tag 1 as a varint and one
              // byte for the value 1. UNKNOWN adds nothing, which matches the skip in both encode
              // methods.
              override fun encodedSize(`value`: TRequestMode): Int {
                var size = value.unknownFields.size
                if (value.mode != EMode.UNKNOWN) size += EMode.ADAPTER.encodedSizeWithTag(1, 
                    value.mode)
                return size
              }

              override fun encode(writer: ProtoWriter, `value`: TRequestMode) {
                if (value.mode != EMode.UNKNOWN) EMode.ADAPTER.encodeWithTag(writer, 1, value.mode)
                if (true) writer.writeBytes(value.unknownFields)
              }

              // ReverseProtoWriter fills its buffer from the end, so these steps run in the
              // opposite order to the forward encoder and give the same bytes, with unknownFields
              // last.
              override fun encode(writer: ReverseProtoWriter, `value`: TRequestMode) {
                if (true) writer.writeBytes(value.unknownFields)
                if (value.mode != EMode.UNKNOWN) EMode.ADAPTER.encodeWithTag(writer, 1, value.mode)
              }

              override fun decode(reader: ProtoReader): TRequestMode {
                var mode: EMode = EMode.UNKNOWN
                val unknownFields = reader.forEachTag { tag ->
                  when (tag) {
                    // A number that EMode does not define, such as 5, raises
                    // EnumConstantNotFoundException. It is kept as an unknown varint under tag 1
                    // so it survives encoding again, and mode keeps its previous value.
                    1 -> try {
                      mode = EMode.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                      reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    else -> reader.readUnknownField(tag)
                  }
                }
                return TRequestMode(
                  mode = mode,
                  unknownFields = unknownFields
                )
              }

              // Drops only unknownFields and keeps mode.
              override fun redact(`value`: TRequestMode): TRequestMode = value.copy(
                unknownFields = ByteString.EMPTY
              )
            }
            private const val serialVersionUID: Long = 0L
        }

		@Suppress("DEPRECATION")
		enum class EMode(override val `value`: Int) : WireEnum {
			UNKNOWN(0),
			LIVE(1),
			;

			companion object {
				@JvmField val ADAPTER: ProtoAdapter<EMode> = object :
					EnumAdapter<EMode>(EMode::class, Syntax.PROTO_3, UNKNOWN) {
					override fun fromValue(`value`: Int): EMode? = EMode.fromValue(`value`)
				}

				/**
				 * Returns null for any number other than 0 and 1, and that null is what makes
				 * EMode.ADAPTER throw the EnumConstantNotFoundException caught in decode.
				 */
				@JvmStatic fun fromValue(`value`: Int): EMode? = when(value) {
					0 -> UNKNOWN
					1 -> LIVE
					else -> null
				}
			}
		}
	}

	companion object {
		@JvmField val ADAPTER: ProtoAdapter<TModeCard> = object :
			ProtoAdapter<TModeCard>(
			FieldEncoding.LENGTH_DELIMITED, 
			TModeCard::class, 
			"type.googleapis.com/quark.core.proto.TModeCard", 
			Syntax.PROTO_3, 
			null, 
			"cards.proto"
		) {
			// encodedSizeWithTag gives 0 for a null request_mode, so an unset oneof costs only the
			// unknown-field bytes. With mode LIVE the field takes 4 bytes: the key, a length
			// prefix of 2, then the 2-byte inner body.
			override fun encodedSize(`value`: TModeCard): Int {
				var size = value.unknownFields.size
				size += TRequestMode.ADAPTER.encodedSizeWithTag(1, value.request_mode)
				return size
			}

			override fun encode(writer: ProtoWriter, `value`: TModeCard) {
				// A null request_mode writes nothing. A non-null one is written even when its mode
				// is UNKNOWN, as an empty length-delimited field, so after a round trip a
				// set-but-UNKNOWN value stays apart from an unset one.
				TRequestMode.ADAPTER.encodeWithTag(writer, 1, value.request_mode)
				if (true) writer.writeBytes(value.unknownFields)
			}

			override fun encode(writer: ReverseProtoWriter, `value`: TModeCard) {
				if (true) writer.writeBytes(value.unknownFields)
				TRequestMode.ADAPTER.encodeWithTag(writer, 1, value.request_mode)
			}

			override fun decode(reader: ProtoReader): TModeCard {
				var request_mode: TRequestMode? = null
				val unknownFields = reader.forEachTag { tag ->
					when (tag) {
						// A second tag 1 replaces the earlier value instead of merging into it.
						1 -> request_mode = TRequestMode.ADAPTER.decode(reader)
						else -> reader.readUnknownField(tag)
					}
				}
				return TModeCard(
					request_mode = request_mode,
					unknownFields = unknownFields
				)
			}

			// Redaction goes into request_mode as well, so the inner message's unknown fields are
			// dropped too.
			override fun redact(`value`: TModeCard): TModeCard = value.copy(
				request_mode = value.request_mode?.let(TRequestMode.ADAPTER::redact),
				unknownFields = ByteString.EMPTY
			)
		}
		private const val serialVersionUID: Long = 0L
	}
}

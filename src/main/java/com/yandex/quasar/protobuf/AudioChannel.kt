/*
 * Maps the two audio channel kinds to their protobuf numbers and supplies a proto2 adapter that
 * encodes and decodes them by those numbers.
 */
package com.yandex.quasar.protobuf

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.yandex.quark.annotations.InternalApi

@InternalApi
enum class AudioChannel(
      override val value: Int
) : WireEnum {
  CONTENT_CHANNEL(0x0),

  DIALOG_CHANNEL(0x1);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AudioChannel> = object : EnumAdapter<AudioChannel>(
        AudioChannel::class,
        Syntax.PROTO_2,
        CONTENT_CHANNEL
    ) {
      override fun fromValue(`value`: Int): AudioChannel? = AudioChannel.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): AudioChannel? = when (value) {
      0x0 -> CONTENT_CHANNEL
      0x1 -> DIALOG_CHANNEL
      else -> null
    }
  }
}

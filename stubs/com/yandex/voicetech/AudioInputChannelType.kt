// Stand-in for the voice tech library's proto enum AudioInputChannelType (outside code; called members only).
package com.yandex.voicetech

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * No constants here, so fromValue always returns null; the library's enum defines values.
 */
enum class AudioInputChannelType(override val value: Int) : WireEnum {
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AudioInputChannelType> =
            object : EnumAdapter<AudioInputChannelType>(AudioInputChannelType::class, Syntax.PROTO_2, null) {
                override fun fromValue(value: Int): AudioInputChannelType? = AudioInputChannelType.fromValue(value)
            }

        @JvmStatic
        fun fromValue(value: Int): AudioInputChannelType? = entries.firstOrNull { it.value == value }
    }
}

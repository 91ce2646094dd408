package com.yandex.quark.contracts.internal.audio

import com.yandex.quark.audio.data.AudioChannelData

/** Packs recorded audio channels into bytes. */
interface AudioChannelsSerializer {
    fun convertToBytes(channels: List<AudioChannelData>): ByteArray
}

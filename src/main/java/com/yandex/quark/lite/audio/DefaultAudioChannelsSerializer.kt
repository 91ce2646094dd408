/*
 * Serializes audio channels by logging the call at debug level and returning an empty byte array
 * for any input, including an empty list.
 */
package com.yandex.quark.lite.audio

import com.yandex.quark.audio.data.AudioChannelData
import com.yandex.quark.contracts.internal.audio.AudioChannelsSerializer
import com.yandex.quark.logger.Logger

class DefaultAudioChannelsSerializer(private val logger: Logger) : AudioChannelsSerializer {
    
    override fun convertToBytes(channels: List<AudioChannelData>): ByteArray {
        logger.debug(TAG, "convertToBytes called")
        return ByteArray(0)
    }

    companion object {
        private const val TAG = "DefaultAudioChannelsSerializer"
    }
}

/*
 * Lets a component receive an AudioSource; accepting a channel serializer is optional and ignored
 * by default.
 */
package com.yandex.quark.contracts.internal.audio

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.audio.AudioSource

@InternalApi
interface AudioSourceConsumer {
    fun setAudioSource(audioSource: AudioSource)

    fun setAudioChannelsSerializer(audioChannelsSerializer: AudioChannelsSerializer) {}
}

package com.yandex.quark.contracts.internal.audio

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.audio.AudioSink

/** Gets the SDK's audio sink. */
@InternalApi
interface AudioSinkConsumer {
    fun setAudioSink(audioSink: AudioSink)
}

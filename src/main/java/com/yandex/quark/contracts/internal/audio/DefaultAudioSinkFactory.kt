package com.yandex.quark.contracts.internal.audio

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.audio.AudioSink

/** Makes the SDK's default audio sink. */
@InternalApi
fun interface DefaultAudioSinkFactory {
    fun create(): AudioSink
}

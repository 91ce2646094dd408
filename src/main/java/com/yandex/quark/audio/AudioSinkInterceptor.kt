/*
 * Hook that swaps or decorates an AudioSink: wrap receives the original sink and returns the sink
 * to use. The companion offers an identity interceptor and a muting one.
 */
package com.yandex.quark.audio

import com.yandex.quark.audio.internal.MuteableAudioSink
import com.yandex.quark.utils.Const
import com.yandex.quark.utils.annotation.ExperimentalAPI

@JvmDefaultWithoutCompatibility
public fun interface AudioSinkInterceptor {

    public fun wrap(original: AudioSink): AudioSink

    public companion object {
        /**
         * Identity interceptor that returns the same sink unchanged; DefaultAudioSinkArgs uses it
         * as its default.
         */
        public fun dummy(): AudioSinkInterceptor = AudioSinkInterceptor { it }

        /**
         * The lambda captures isMuted, so every sink it wraps shares that same Const.
         */
        @ExperimentalAPI
        public fun muteable(isMuted: Const<Boolean>): AudioSinkInterceptor = AudioSinkInterceptor { MuteableAudioSink(it, isMuted) }
    }
}

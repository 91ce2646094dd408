/*
 * Turns setAudioSource on an AudioSourceConsumer into an untyped binary function. The same
 * consumer type also receives a serializer through AudioChannelsSerializerSetter.
 */
package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.audio.AudioSource
import com.yandex.quark.contracts.internal.audio.AudioSourceConsumer
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.BinaryFunction

internal object AudioSourceSetter : BinaryFunction<Any?, Any?, Any?>, FunctionReferenceImpl(
    2,
    AudioSourceConsumer::class.java, "setAudioSource", "setAudioSource(Lcom/yandex/quark/audio/AudioSource;)V", 0
) {

    override fun invoke(o: Any?, o1: Any?): Any? {
        // The casts throw on null or a wrong type, and nothing is set in that case.
        invoke(o as AudioSourceConsumer, o1 as AudioSource)
        return Unit
    }

    fun invoke(p0: AudioSourceConsumer, p1: AudioSource) {
        p0.setAudioSource(p1)
    }
}

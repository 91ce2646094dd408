package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.audio.AudioSink
import com.yandex.quark.contracts.internal.audio.AudioSinkConsumer
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.BinaryFunction

internal object AudioSinkSetter : BinaryFunction<Any?, Any?, Any?>, FunctionReferenceImpl(
    2,
    AudioSinkConsumer::class.java, "setAudioSink", "setAudioSink(Lcom/yandex/quark/audio/AudioSink;)V", 0
) {

    /**
     * The casts fail on a wrong type or on null. The setter returns nothing, so Unit
     * is returned instead.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as AudioSinkConsumer, o1 as AudioSink)
        return Unit
    }

    fun invoke(p0: AudioSinkConsumer, p1: AudioSink) {
        p0.setAudioSink(p1)
    }
}

/*
 * Lets generic wiring code install an AudioChannelsSerializer on an AudioSourceConsumer through an
 * Any?-typed two-argument call, which narrows both arguments and forwards them to
 * setAudioChannelsSerializer.
 */
package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.contracts.internal.audio.AudioChannelsSerializer
import com.yandex.quark.contracts.internal.audio.AudioSourceConsumer
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.BinaryFunction

/**
 * The superclass gets arity 2 plus the owning interface, the member name and the JVM descriptor as
 * metadata for the referenced setter.
 */
internal object AudioChannelsSerializerSetter : BinaryFunction<Any?, Any?, Any?>, FunctionReferenceImpl(
    2,
    AudioSourceConsumer::class.java, "setAudioChannelsSerializer",
    "setAudioChannelsSerializer(Lcom/yandex/quark/contracts/internal/audio/AudioChannelsSerializer;)V", 0
) {

    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as AudioSourceConsumer, o1 as AudioChannelsSerializer)
        return Unit
    }

    fun invoke(p0: AudioSourceConsumer, p1: AudioChannelsSerializer) {
        p0.setAudioChannelsSerializer(p1)
    }
}

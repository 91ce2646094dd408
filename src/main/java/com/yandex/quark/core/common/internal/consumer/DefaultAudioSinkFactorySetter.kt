/*
 * Exposes setDefaultAudioSinkFactory on DefaultAudioSinkFactoryConsumer as an untyped binary
 * function. The first argument becomes the consumer and the second the factory passed on to it.
 */
package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.contracts.internal.audio.DefaultAudioSinkFactory
import com.yandex.quark.contracts.internal.audio.DefaultAudioSinkFactoryConsumer
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.BinaryFunction

internal object DefaultAudioSinkFactorySetter : BinaryFunction<Any?, Any?, Any?>, FunctionReferenceImpl(
    2,
    DefaultAudioSinkFactoryConsumer::class.java, "setDefaultAudioSinkFactory",
    "setDefaultAudioSinkFactory(Lcom/yandex/quark/contracts/internal/audio/DefaultAudioSinkFactory;)V", 0
) {

    override fun invoke(o: Any?, o1: Any?): Any? {
        // Passing the arguments in the wrong order, or passing a null factory, throws from the
        // casts instead of reaching the consumer.
        invoke(o as DefaultAudioSinkFactoryConsumer, o1 as DefaultAudioSinkFactory)
        return Unit
    }

    fun invoke(p0: DefaultAudioSinkFactoryConsumer, p1: DefaultAudioSinkFactory) {
        p0.setDefaultAudioSinkFactory(p1)
    }
}

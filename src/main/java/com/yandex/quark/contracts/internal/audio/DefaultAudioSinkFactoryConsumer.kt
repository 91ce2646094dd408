package com.yandex.quark.contracts.internal.audio

import com.yandex.quark.annotations.InternalApi

/** Gets the factory of the SDK's default audio sink. */
@InternalApi
interface DefaultAudioSinkFactoryConsumer {
    fun setDefaultAudioSinkFactory(factory: DefaultAudioSinkFactory)
}

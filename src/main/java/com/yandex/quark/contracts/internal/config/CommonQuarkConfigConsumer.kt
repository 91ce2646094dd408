package com.yandex.quark.contracts.internal.config

import com.yandex.quark.annotations.InternalApi

/** Gets the config shared by the SDK's parts. */
@InternalApi
interface CommonQuarkConfigConsumer {
    fun setCommonQuarkConfig(config: CommonQuarkConfig)
}

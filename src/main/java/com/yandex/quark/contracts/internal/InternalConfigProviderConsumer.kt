package com.yandex.quark.contracts.internal

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.config.ConfigProvider

/** Gets the provider of the SDK's internal (remote) configs. */
@InternalApi
interface InternalConfigProviderConsumer {
    fun setInternalConfigProvider(provider: ConfigProvider)
}

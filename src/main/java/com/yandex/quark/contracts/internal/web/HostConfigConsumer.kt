package com.yandex.quark.contracts.internal.web

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.configuration.HostConfig

/** Gets the hosts the SDK's pages load from. */
@InternalApi
interface HostConfigConsumer {
    fun consumeHostConfig(hostConfig: HostConfig)
}

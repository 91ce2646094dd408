/*
 * Relays HostConfig values to registered HostConfigConsumer instances while being one itself.
 * consumeHostConfig forwards to notifyAll, and the method reference delivers each value to
 * consumers. Unlike the supported-features registry, it publishes nothing at construction.
 */
package com.yandex.quark.core.common.internal.consumer.webHost

import com.yandex.quark.configuration.HostConfig
import com.yandex.quark.contracts.internal.consumer.BaseConsumerRegistry
import com.yandex.quark.contracts.internal.consumer.ConsumerRegistryName
import com.yandex.quark.contracts.internal.consumer.cache.ReplayCache
import com.yandex.quark.contracts.internal.web.HostConfigConsumer

internal class HostConfigConsumerRegistry : BaseConsumerRegistry<HostConfigConsumer, HostConfig>(
    name = ConsumerRegistryName(NAME),
    consumeValue = HostConfigConsumer::consumeHostConfig,
    replayCache = ReplayCache.of(1),
), HostConfigConsumer {

    override fun consumeHostConfig(hostConfig: HostConfig) {
        notifyAll(hostConfig)
    }

    private companion object {
        const val NAME = "HostConfigConsumerRegistry"
    }
}

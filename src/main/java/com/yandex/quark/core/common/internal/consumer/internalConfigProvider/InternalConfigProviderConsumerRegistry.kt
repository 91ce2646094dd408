/*
 * Passes a ConfigProvider to the consumers held by BaseConsumerRegistry, calling
 * setInternalConfigProvider on them via consumeValue. The registry is also an
 * InternalConfigProviderConsumer and keeps a replay cache of capacity one.
 */
package com.yandex.quark.core.common.internal.consumer.internalConfigProvider

import com.yandex.quark.config.ConfigProvider
import com.yandex.quark.contracts.internal.InternalConfigProviderConsumer
import com.yandex.quark.contracts.internal.consumer.BaseConsumerRegistry
import com.yandex.quark.contracts.internal.consumer.ConsumerRegistryName
import com.yandex.quark.contracts.internal.consumer.cache.ReplayCache

class InternalConfigProviderConsumerRegistry : BaseConsumerRegistry<InternalConfigProviderConsumer, ConfigProvider>(
    name = ConsumerRegistryName(NAME),
    consumeValue = { consumer, element -> consumer.setInternalConfigProvider(element) },
    replayCache = ReplayCache.of(1)
), InternalConfigProviderConsumer {

    // Receiving a provider here simply forwards it to notifyAll, which handles caching and
    // delivery.
    override fun setInternalConfigProvider(provider: ConfigProvider) {
        notifyAll(provider)
    }

    private companion object {
        private const val NAME = "InternalConfigProviderConsumerRegistry"
    }

}

/*
 * Relays sets of supported features to registered AllSupportedFeaturesConsumer instances while
 * being such a consumer itself. consumeSupportedFeatures forwards each set to notifyAll, and the
 * consumeSupportedFeatures method reference delivers it to each consumer.
 */
package com.yandex.quark.core.common.internal.consumer.supportedFeatures

import com.yandex.quark.contracts.internal.consumer.BaseConsumerRegistry
import com.yandex.quark.contracts.internal.consumer.ConsumerRegistryName
import com.yandex.quark.contracts.internal.consumer.cache.ReplayCache
import com.yandex.quark.contracts.internal.supportedfeatures.AllSupportedFeaturesConsumer
import com.yandex.quark.features.SupportedFeature

internal class AllSupportedFeaturesConsumerRegistry :
    AllSupportedFeaturesConsumer, BaseConsumerRegistry<AllSupportedFeaturesConsumer, Set<SupportedFeature>>(
    ConsumerRegistryName(NAME),
    consumeValue = AllSupportedFeaturesConsumer::consumeSupportedFeatures,
    replayCache = ReplayCache.of(1),
) {

    /**
     * Runs once at construction, so an empty feature set is published before any real set arrives;
     * the replay cache is sized 1.
     */
    init {
        notifyAll(setOf())
    }

    override fun consumeSupportedFeatures(supportedFeatures: Set<SupportedFeature>) {
        notifyAll(supportedFeatures)
    }

    private companion object {
        const val NAME = "AllSupportedFeaturesConsumerRegistry"
    }
}

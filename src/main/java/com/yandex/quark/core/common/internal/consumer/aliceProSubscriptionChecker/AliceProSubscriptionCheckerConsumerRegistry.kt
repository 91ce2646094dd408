/*
 * Passes an AliceProSubscriptionChecker to the consumers held by BaseConsumerRegistry, which
 * receive it through their set method via consumeValue. The registry is itself a consumer, so it
 * can be handed a checker like any other consumer, and it keeps a replay cache of capacity one.
 */
package com.yandex.quark.core.common.internal.consumer.aliceProSubscriptionChecker

import com.yandex.quark.contracts.AliceProSubscriptionChecker
import com.yandex.quark.contracts.AliceProSubscriptionCheckerConsumer
import com.yandex.quark.contracts.internal.consumer.BaseConsumerRegistry
import com.yandex.quark.contracts.internal.consumer.ConsumerRegistryName
import com.yandex.quark.contracts.internal.consumer.cache.ReplayCache

internal class AliceProSubscriptionCheckerConsumerRegistry :
    BaseConsumerRegistry<AliceProSubscriptionCheckerConsumer, AliceProSubscriptionChecker>(
        name = ConsumerRegistryName(NAME),
        consumeValue = { consumer, element -> consumer.set(element) },
        replayCache = ReplayCache.of(capacity = 1)
    ), AliceProSubscriptionCheckerConsumer {
    // Incoming checkers are not stored here; notifyAll in the base class does the fan-out and
    // caching.
    override fun set(checker: AliceProSubscriptionChecker) = notifyAll(value = checker)

    private companion object {
        private const val NAME = "AliceProSubscriptionCheckerConsumerRegistry"
    }
}

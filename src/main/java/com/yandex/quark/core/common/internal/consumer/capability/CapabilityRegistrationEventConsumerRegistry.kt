/*
 * Relays capability registration events to the consumers held by BaseConsumerRegistry, calling
 * consumeCapabilityRegistrationEvent on each of them via consumeValue, and also acts as a consumer
 * itself. Because it uses CapabilityEventReplayCache, the replayed state is the set of
 * capabilities registered now, not each past event.
 */
package com.yandex.quark.core.common.internal.consumer.capability

import com.yandex.quark.capability.CapabilityRegistrationEvent
import com.yandex.quark.capability.CapabilityRegistrationEventConsumer
import com.yandex.quark.contracts.internal.consumer.BaseConsumerRegistry
import com.yandex.quark.contracts.internal.consumer.ConsumerRegistryName

internal class CapabilityRegistrationEventConsumerRegistry :
    BaseConsumerRegistry<CapabilityRegistrationEventConsumer, CapabilityRegistrationEvent>(
        name = ConsumerRegistryName(NAME),
        consumeValue = { consumer, value -> consumer.consumeCapabilityRegistrationEvent(value) },
        replayCache = CapabilityEventReplayCache()
    ),
    CapabilityRegistrationEventConsumer {
    override fun consumeCapabilityRegistrationEvent(event: CapabilityRegistrationEvent) {
        notifyAll(event)
    }

    private companion object {
        private const val NAME = "CapabilityRegistrationEventConsumerRegistry"
    }
}

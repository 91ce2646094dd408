/*
 * Keeps replay state for capability events as a map from capability id to the current capability,
 * so a replay gives present registrations instead of the raw event history. Each method is
 * synchronized on the instance, so save, clear and traverse never interleave.
 */
package com.yandex.quark.core.common.internal.consumer.capability

import com.yandex.quark.capability.Capability
import com.yandex.quark.capability.CapabilityId
import com.yandex.quark.capability.CapabilityRegistrationEvent
import com.yandex.quark.contracts.internal.consumer.cache.ReplayCache

internal class CapabilityEventReplayCache : ReplayCache<CapabilityRegistrationEvent> {
    private val registeredCapabilities: MutableMap<CapabilityId, Capability> = mutableMapOf()

    @Synchronized
    override fun save(value: CapabilityRegistrationEvent) {
        // Registering an id again overwrites the earlier capability, and unregistering an unknown
        // id changes nothing.
        when (value) {
            is CapabilityRegistrationEvent.Registered -> registeredCapabilities[value.capability.id] = value.capability
            is CapabilityRegistrationEvent.Unregistered -> registeredCapabilities.remove(key = value.capability.id)
        }
    }

    @Synchronized
    override fun clear() {
        registeredCapabilities.clear()
    }

    @Synchronized
    override fun traverse(onValue: (event: CapabilityRegistrationEvent) -> Unit) {
        // With A and B registered and A then unregistered, only Registered(B) is replayed.
        registeredCapabilities.values.forEach { capability ->
            onValue(CapabilityRegistrationEvent.Registered(capability))
        }
    }
}

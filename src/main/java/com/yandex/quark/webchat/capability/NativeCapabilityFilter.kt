/*
 * Wraps another capability registration consumer and drops events whose capability ID is in a
 * provider-supplied set, forwarding every other event unchanged. The set is re-read from the
 * provider for each event, so changes to it apply to later registrations without rebuilding the
 * filter.
 */
package com.yandex.quark.webchat.capability

import com.yandex.quark.capability.CapabilityRegistrationEvent
import com.yandex.quark.capability.CapabilityRegistrationEventConsumer
import com.yandex.quark.capability.capability
import com.yandex.quark.logger.Logger

internal class NativeCapabilityFilter(
    private val original: CapabilityRegistrationEventConsumer,
    private val logger: Logger,
    private val nativeCapabilityFilterProvider: NativeCapabilityFilterProvider
) : CapabilityRegistrationEventConsumer {

    private val filteredNativeCapabilities: Set<String>
        get() = nativeCapabilityFilterProvider.filteredNativeCapabilities

    override fun consumeCapabilityRegistrationEvent(event: CapabilityRegistrationEvent) {
        val capability = event.capability()
        // Matching uses the raw ID string; a filtered event is logged and never reaches the
        // wrapped consumer.
        if (capability.id.rawValue in filteredNativeCapabilities) {
            logger.debug(TAG, "Filtered out Native Capability: ${capability.id}")
            return
        }
        original.consumeCapabilityRegistrationEvent(event)
    }
    
    private companion object {
        private const val TAG = "NativeCapabilityFilter"
    }
}

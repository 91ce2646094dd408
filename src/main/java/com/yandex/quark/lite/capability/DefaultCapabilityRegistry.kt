/*
 * Keeps no record of capabilities and only turns registrations into events for one optional
 * consumer. Each register call emits Registered at once and returns a Disposable whose action
 * emits Unregistered for the same capability. Registering the same capability twice emits two
 * Registered events, and events raised before setCapabilityRegistrationEventConsumer is called are
 * dropped, not queued.
 */
package com.yandex.quark.lite.capability

import com.yandex.quark.capability.Capability
import com.yandex.quark.capability.CapabilityRegistrationEvent
import com.yandex.quark.capability.CapabilityRegistrationEventConsumer
import com.yandex.quark.contracts.internal.capability.InternalCapabilityRegistry
import com.yandex.quark.contracts.internal.endpoint.EndpointId
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok

class DefaultCapabilityRegistry : InternalCapabilityRegistry{
        
    /**
     * Volatile so a consumer set on one thread is seen by registering threads; each notify reads
     * the field anew, so a replaced consumer receives later events.
     */
    @Volatile
    private var capabilityRegistrationEventConsumer: CapabilityRegistrationEventConsumer? = null

    private fun notifyCapabilityRegistered(capability: Capability) {
        capabilityRegistrationEventConsumer?.consumeCapabilityRegistrationEvent(
            CapabilityRegistrationEvent.Registered(capability)
        )
    }

    private fun notifyCapabilityUnregistered(capability: Capability) {
        capabilityRegistrationEventConsumer?.consumeCapabilityRegistrationEvent(
            CapabilityRegistrationEvent.Unregistered(capability)
        )
    }
    
    override fun registerCapability(capability: Capability): Result<Disposable, QuarkError> {
        notifyCapabilityRegistered(capability)
        return ok(Disposable {
            notifyCapabilityUnregistered(capability)
        })
    }

    /**
     * The endpoint id is ignored; the events are the same as for the single-argument overload.
     */
    override fun registerCapability(
        endpointId: EndpointId,
        capability: Capability
    ): Result<Disposable, QuarkError> {
        notifyCapabilityRegistered(capability)
        return ok(Disposable {
            notifyCapabilityUnregistered(capability)
        })
    }
    
    fun setCapabilityRegistrationEventConsumer(consumer: CapabilityRegistrationEventConsumer) {
        this.capabilityRegistrationEventConsumer = consumer
    }

    companion object {
        private const val TAG = "CapabilityRegistry"
    }
}

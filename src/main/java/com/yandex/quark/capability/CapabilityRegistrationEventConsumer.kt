package com.yandex.quark.capability

/**
 * Interface for handling registration and unregistration events for capability
 */
public interface CapabilityRegistrationEventConsumer {

    /**
     * Called when new [event] occurred
     */
    public fun consumeCapabilityRegistrationEvent(event: CapabilityRegistrationEvent)
}

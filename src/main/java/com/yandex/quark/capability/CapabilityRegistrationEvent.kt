/*
 * Signals that a capability was registered or unregistered, and carries that capability.
 */
package com.yandex.quark.capability

public sealed interface CapabilityRegistrationEvent {
    public data class Registered(public val capability: Capability) : CapabilityRegistrationEvent
    public data class Unregistered(public val capability: Capability) : CapabilityRegistrationEvent
}

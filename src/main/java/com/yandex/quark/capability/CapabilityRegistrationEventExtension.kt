/*
 * Returns the capability held by either kind of registration event.
 */
package com.yandex.quark.capability

public fun CapabilityRegistrationEvent.capability(): Capability {
    return when (this) {
        is CapabilityRegistrationEvent.Registered -> capability
        is CapabilityRegistrationEvent.Unregistered -> capability
    }
}

/*
 * Lets an object receive a capability registry by being handed one.
 */
package com.yandex.quark.capability

public interface CapabilityRegistryConsumer {
    public fun setCapabilityRegistry(registry: CapabilityRegistry)

}

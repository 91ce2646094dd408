/*
 * Lets a component receive an InternalCapabilityRegistry for registering capabilities under custom
 * endpoint ids.
 */
package com.yandex.quark.contracts.internal.capability

import com.yandex.quark.annotations.InternalApi

/**
 * Consumer for [InternalCapabilityRegistry]
 */
@InternalApi
interface InternalCapabilityRegistryConsumer {
    fun setCapabilityRegistry(registry: InternalCapabilityRegistry)
}

/*
 * Passes an InternalCapabilityRegistry to an InternalCapabilityRegistryConsumer through an untyped
 * binary function. The method name setCapabilityRegistry matches the one targeted by
 * CapabilityRegistrySetter, but the owner class and descriptor here differ.
 */
package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.contracts.internal.capability.InternalCapabilityRegistry
import com.yandex.quark.contracts.internal.capability.InternalCapabilityRegistryConsumer
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.BinaryFunction

internal object InternalCapabilityRegistrySetter : BinaryFunction<Any?, Any?, Any?>, FunctionReferenceImpl(
    2,
    InternalCapabilityRegistryConsumer::class.java, "setCapabilityRegistry",
    "setCapabilityRegistry(Lcom/yandex/quark/contracts/internal/capability/InternalCapabilityRegistry;)V", 0
) {

    override fun invoke(o: Any?, o1: Any?): Any? {
        // A public CapabilityRegistry passed here fails the cast unless it also implements
        // InternalCapabilityRegistry.
        invoke(o as InternalCapabilityRegistryConsumer, o1 as InternalCapabilityRegistry)
        return Unit
    }

    fun invoke(p0: InternalCapabilityRegistryConsumer, p1: InternalCapabilityRegistry) {
        p0.setCapabilityRegistry(p1)
    }
}

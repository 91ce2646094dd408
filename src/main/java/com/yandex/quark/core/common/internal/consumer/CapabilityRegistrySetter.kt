/*
 * Delivers a CapabilityRegistry to a CapabilityRegistryConsumer through an untyped two-argument
 * call. This public registry type is distinct from the InternalCapabilityRegistry that
 * InternalCapabilityRegistrySetter hands over with a method of the same name.
 */
package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.capability.CapabilityRegistry
import com.yandex.quark.capability.CapabilityRegistryConsumer
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.BinaryFunction

internal object CapabilityRegistrySetter : BinaryFunction<Any?, Any?, Any?>, FunctionReferenceImpl(
    2,
    CapabilityRegistryConsumer::class.java, "setCapabilityRegistry",
    "setCapabilityRegistry(Lcom/yandex/quark/capability/CapabilityRegistry;)V", 0
) {

    override fun invoke(o: Any?, o1: Any?): Any? {
        // Argument order is fixed: consumer first, registry second, and a swapped pair fails the
        // casts.
        invoke(o as CapabilityRegistryConsumer, o1 as CapabilityRegistry)
        return Unit
    }

    fun invoke(p0: CapabilityRegistryConsumer, p1: CapabilityRegistry) {
        p0.setCapabilityRegistry(p1)
    }
}

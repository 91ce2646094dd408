/*
 * Wraps a ConsumerRegistry, supplied as the bound receiver, in a one-argument function that
 * registers any object that is an InternalCapabilityRegistryConsumer. Success carries the
 * Disposable returned by register, and any other object gets an internal client error.
 */
package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.contracts.internal.capability.InternalCapabilityRegistryConsumer
import com.yandex.quark.contracts.internal.consumer.ConsumerRegistry
import com.yandex.quark.contracts.internal.consumer.IncompatibleConsumerTypeReason
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.errors.internalClientError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import kotlin.jvm.internal.FunctionReferenceImpl

// The owner is the file facade class, which Kotlin code cannot name directly.
internal class InternalCapabilityRegistryConsumerRegistration(boundReceiver: Any) :
    Function1<Any, Any?>,
    FunctionReferenceImpl(
        1, boundReceiver,
        Class.forName("com.yandex.quark.contracts.internal.consumer.ConsumerRegistryExtensionsKt"),
        "registerConsumerIfCompatible",
        "registerConsumerIfCompatible(Lcom/yandex/quark/contracts/internal/consumer/ConsumerRegistry;Ljava/lang/Object;)Lcom/yandex/quark/utils/Result;",
        1
    ) {

    // Registers the consumer only when it is an InternalCapabilityRegistryConsumer.
    override operator fun invoke(p0: Any): Result<Disposable, QuarkError.InternalClientError> {
        // Only ConsumerRegistry itself is checked at runtime because its type argument is erased,
        // so the bound receiver must already be a registry of this consumer type.
        @Suppress("UNCHECKED_CAST")
        val receiver = this.receiver as ConsumerRegistry<InternalCapabilityRegistryConsumer>
        // An incompatible object yields an error Result with IncompatibleConsumerTypeReason
        // instead of throwing, and the registry is left untouched.
        return if (p0 is InternalCapabilityRegistryConsumer) receiver.register(p0)
        else internalClientError(IncompatibleConsumerTypeReason)
    }
}

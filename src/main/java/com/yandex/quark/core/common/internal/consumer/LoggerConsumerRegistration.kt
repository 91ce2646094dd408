/*
 * Turns a bound ConsumerRegistry into a one-argument function that registers an object only if it
 * is a LoggerConsumer, returning either the Disposable from register or an internal client error.
 * It mirrors InternalCapabilityRegistryConsumerRegistration, with LoggerConsumer as the accepted
 * type.
 */
package com.yandex.quark.core.common.internal.consumer

import com.yandex.quark.contracts.internal.consumer.ConsumerRegistry
import com.yandex.quark.contracts.internal.consumer.IncompatibleConsumerTypeReason
import com.yandex.quark.dependencies.LoggerConsumer
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.errors.internalClientError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import kotlin.jvm.internal.FunctionReferenceImpl

// The owner is the file facade class, which Kotlin code cannot name directly.
internal class LoggerConsumerRegistration(boundReceiver: Any) :
    Function1<Any, Any?>,
    FunctionReferenceImpl(
        1, boundReceiver,
        Class.forName("com.yandex.quark.contracts.internal.consumer.ConsumerRegistryExtensionsKt"),
        "registerConsumerIfCompatible",
        "registerConsumerIfCompatible(Lcom/yandex/quark/contracts/internal/consumer/ConsumerRegistry;Ljava/lang/Object;)Lcom/yandex/quark/utils/Result;",
        1
    ) {

    // Registers the consumer only when it is a LoggerConsumer.
    override operator fun invoke(p0: Any): Result<Disposable, QuarkError.InternalClientError> {
        // The cast checks only that the receiver is a ConsumerRegistry, and the LoggerConsumer
        // type argument goes unchecked.
        @Suppress("UNCHECKED_CAST")
        val receiver = this.receiver as ConsumerRegistry<LoggerConsumer>
        // Mismatched objects produce an error Result, not an exception.
        return if (p0 is LoggerConsumer) receiver.register(p0)
        else internalClientError(IncompatibleConsumerTypeReason)
    }
}

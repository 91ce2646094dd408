/*
 * Registers the consumer only when it is of the registry's Consumer type; otherwise it returns an
 * IncompatibleConsumerTypeReason error and leaves the registry untouched.
 */
package com.yandex.quark.contracts.internal.consumer

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.errors.internalClientError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

@InternalApi
inline fun <T : Any, reified Consumer> ConsumerRegistry<in Consumer>.registerConsumerIfCompatible(
    consumer: T
): Result<Disposable, QuarkError.InternalClientError> {
    // Consumer is reified, so this runtime type check works despite generic erasure.
    if (consumer is Consumer) {
        return register(consumer)
    } else {
        return internalClientError(
            IncompatibleConsumerTypeReason
        )
    }
}

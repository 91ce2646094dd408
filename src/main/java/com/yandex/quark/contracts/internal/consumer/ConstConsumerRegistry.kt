/*
 * Hands one fixed value to each consumer as it registers and keeps no consumer list afterwards.
 */
package com.yandex.quark.contracts.internal.consumer

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.errors.internalClientError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok

@InternalApi
class ConstConsumerRegistry<Consumer : Any, Value>(
    override val name: ConsumerRegistryName,
    private val value: Value?,
    private val consumeValue: (Consumer, Value) -> Unit,
) : ConsumerRegistry<Consumer> {
    override fun register(consumer: Consumer): Result<Disposable, QuarkError.InternalClientError> {
        // Copied into a local so the null check smart-casts it from Value? to Value.
        val value = this.value
        // A registry built with a null value fails every registration with
        // ConstValueIsNotProvidedReason.
        return if (value == null) {
            val reason = ConstValueIsNotProvidedReason
            internalClientError(reason = reason)
        } else {
            consumeValue(consumer, value)
            // Nothing needs undoing on dispose, since the value was delivered once and is never
            // sent again.
            ok(Disposable.Null)
        }
    }
}

/*
 * Predicate that accepts a payment method exactly when PaymentMethodHelpers.isVisible does.
 */
package com.yandex.payment.divkit.select

import com.yandex.payment.sdk.core.data.PaymentMethod

/** (PaymentMethod) → Boolean. */
object PaymentMethodFilterOne : (PaymentMethod) -> Boolean {
    override fun invoke(method: PaymentMethod): Boolean =
        PaymentMethodHelpers.isVisible(method)
}

/*
 * Pairs the built PaymentOptions with fields copied from the snapshot they were mapped from.
 */
package com.yandex.payment.divkit.select

import unnamed.PaymentOptions

internal class PaymentMethodsState(
    val paymentOptions: PaymentOptions,
    snapshot: PaymentMethodsSnapshot
) {

    val paymentSettings = snapshot.paymentSettings
    val paymentMethods = snapshot.paymentMethods
    val updated = snapshot.updated
}

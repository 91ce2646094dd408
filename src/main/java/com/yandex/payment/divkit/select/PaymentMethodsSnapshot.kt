/*
 * Holds the result of one reducer pass: the ordered method list, the updated and finished flags,
 * an optional bank option, and the payment settings taken from the info.
 */
package com.yandex.payment.divkit.select

import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentSettings
import unnamed.BankMoney
import unnamed.PaymentMethodsInfo

internal class PaymentMethodsSnapshot(
    val paymentMethods: List<PaymentMethod>,
    val updated: Boolean,
    val selectedOption: BankMoney?,
    info: PaymentMethodsInfo,
    val finished: Boolean
) {

    val paymentSettings: PaymentSettings = info.paymentSettings
}

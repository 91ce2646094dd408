/*
 * A proceed-payment validator whose invoke accepts any PaymentFacade and does nothing.
 */
package com.yandex.payment.divkit.select

import unnamed.PaymentFacade

internal object ProceedPaymentValidator : ((PaymentFacade) -> Unit) {

    override fun invoke(it: PaymentFacade) = Unit
}

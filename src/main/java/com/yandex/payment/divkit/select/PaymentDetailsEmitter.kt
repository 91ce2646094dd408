/*
 * Stores a payment process on the view model. It then emits the view model's current payment to
 * paymentFlow, followed by the process's visible methods and settings to paymentMethodsFlow.
 */
package com.yandex.payment.divkit.select

import unnamed.PaymentFacade
import unnamed.PaymentMethodsInfo

class PaymentDetailsEmitter(
    private val viewModel: DKSelectViewModel,
    private val payment: PaymentFacade.PaymentProcess
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        viewModel.setPayment(payment)
        viewModel.paymentFlow.emit(viewModel.currentPayment())
        viewModel.paymentMethodsFlow.emit(
            PaymentMethodsInfo(
                methods = PaymentMethodHelpers.visibleMethods(payment.getPaymentMethods()),
                settings = payment.getPaymentSettings()
            )
        )
    }
}

/*
 * Works like PaymentDetailsEmitter but for an optional preloaded payment. When it is null,
 * onPreloadedMissing is called and nothing is emitted.
 */
package com.yandex.payment.divkit.select

import unnamed.PaymentFacade
import unnamed.PaymentMethodsInfo

class PreloadedPaymentInitializer(
    private val preloadedPayment: PaymentFacade.PaymentProcess?,
    private val viewModel: DKSelectViewModel
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        // After this check, the smart cast lets the rest of the method use preloadedPayment as
        // non-null.
        if (preloadedPayment == null) {
            viewModel.onPreloadedMissing()
            return
        }
        viewModel.setPayment(preloadedPayment)
        viewModel.paymentFlow.emit(viewModel.currentPayment())
        // Only the visible methods are emitted, filtered by PaymentMethodHelpers.visibleMethods.
        viewModel.paymentMethodsFlow.emit(
            PaymentMethodsInfo(
                methods = PaymentMethodHelpers.visibleMethods(preloadedPayment.getPaymentMethods()),
                settings = preloadedPayment.getPaymentSettings()
            )
        )
    }
}

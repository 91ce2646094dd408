package com.yandex.payment.divkit.select

class PaymentDetailsEmitter(
    private val viewModel: DKSelectViewModel,
    private val payment: PaymentFacade.PaymentProcess
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        // Set before the emit that reads currentPayment().
        viewModel.setPayment(payment)
        viewModel.paymentFlow.emit(viewModel.currentPayment())
        // Only visible methods are emitted; settings pass through unchanged.
        viewModel.paymentMethodsFlow.emit(
            PaymentMethodsState(
                methods = PaymentMethodHelpers.visibleMethods(payment.paymentMethods),
                settings = payment.paymentSettings
            )
        )
    }
}

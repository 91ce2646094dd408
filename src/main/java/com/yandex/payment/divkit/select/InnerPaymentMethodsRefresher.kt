/*
 * Suspend function object that calls refreshPaymentDetails on the view model.
 */
package com.yandex.payment.divkit.select

class InnerPaymentMethodsRefresher(
    private val viewModel: DKSelectViewModel
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        viewModel.refreshPaymentDetails()
    }
}

package com.yandex.payment.divkit.select

import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import com.yandex.xplat.payment.sdk.PaymentAnalytics
import unnamed.Emitter

internal class PaymentMethodsCollector(
    private val viewModel: DKSelectViewModel
) : Emitter<PaymentMethodsState> {

    /**
     * The steps run in order. If fetch throws, nothing is applied and divCardShown is not
     * reported.
     */
    override suspend fun emit(value: PaymentMethodsState) {
        val card = viewModel.fetchSelectMethodUseCase.fetch(value.paymentOptions)
        viewModel.applyDivJson(card)
        viewModel.buildDivState(card, value.paymentOptions)
        viewModel.updatePaymentState(value.paymentMethods, value.paymentSettings, value.updated)

        viewModel.eventReporter.report(
            PaymentAnalytics.events.divCardShown(DivCardForAnalytics.SELECT).build()
        )
    }
}

/*
 * For each PaymentMethodsState, fetches a DivKit card for its payment options and applies the
 * card's JSON. It then builds the div state, updates the payment state, and reports a SELECT
 * card-shown event.
 */
package com.yandex.payment.divkit.select

import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import com.yandex.xplat.payment.sdk.PaymentAnalytics
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentMethodsCollector(
    private val model: DKSelectViewModel
) : FlowCollector<PaymentMethodsState> {

    override suspend fun emit(value: PaymentMethodsState) {
        val card = model.fetchSelectMethodUseCase.fetch(value.paymentOptions)
        model.applyDivJson(card)
        model.buildDivState(card, value.paymentOptions)
        model.updatePaymentState(value.paymentMethods, value.paymentSettings, value.updated)

        // This is reported only after every step above has returned without throwing.
        model.eventReporter.report(
            PaymentAnalytics.events.divCardShown(DivCardForAnalytics.SELECT)
        )
    }
}

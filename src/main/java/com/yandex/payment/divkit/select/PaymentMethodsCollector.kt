package com.yandex.payment.divkit.select

import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider

class PaymentMethodsCollector(
    private val viewModel: DKSelectViewModel
) : Emitter<PaymentMethodsState> {

    override suspend fun emit(value: PaymentMethodsState) {
        // Preselection is required here; the selection is logged as success only after this update
        // returns.
        viewModel.updatePaymentMethods(
            methods = value.methods,
            settings = value.settings,
            allowWithoutPreselect = false
        )
        viewModel.analytics.log(
            PaymentAnalyticsProvider.factory.events.eventPaymentMethodSelected(
                DivCardForAnalytics.SELECT
            ).success()
        )
    }
}

/*
 * On a successful init, logs a success event and then emits the response details as a string into
 * responseFlow, or null when details is null.
 */
package com.yandex.payment.divkit.select

import androidx.lifecycle.viewModelScope
import com.yandex.xplat.payment.sdk.InitPaymentResponse
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider
import kotlinx.coroutines.launch

// ===== лямбда InitPaymentResponse → Unit =====

class InitResponseHandler(
    private val viewModel: DKSelectViewModel
) : (InitPaymentResponse) -> Unit {

    override fun invoke(response: InitPaymentResponse) {
        viewModel.analytics.log(
            PaymentAnalyticsProvider.factory.events.eventDivKitInit().success()
        )
        // invoke is not a suspend function but emit is, so the emit runs in a coroutine launched
        // in viewModelScope.
        viewModel.viewModelScope.launch {
            viewModel.responseFlow.emit(response.details?.toString())
        }
    }
}

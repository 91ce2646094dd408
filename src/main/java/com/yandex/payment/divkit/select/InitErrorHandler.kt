/*
 * Logs a failed DivKit init, then sets the view model's _errorState to ScreenState.Error with the
 * PaymentKitError given at construction. The YSError argument is not read.
 */
package com.yandex.payment.divkit.select

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.xplat.common.YSError
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider

class InitErrorHandler(
    private val viewModel: DKSelectViewModel,
    private val error: PaymentKitError
) : (YSError) -> Unit {

    override fun invoke(exception: YSError) {
        viewModel.analytics.log(
            PaymentAnalyticsProvider.factory.events.eventDivKitInit().failed()
        )
        viewModel._errorState.value = ScreenState.Error(error)
    }
}

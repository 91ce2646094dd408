/*
 * Maps each BankEvent from a flow to an analytics event logged on the view model. Two failure
 * cases also act on the screen: an unsupported bank sends a message event to the view model's
 * screenEvents, and a retry is logged before reloadBank is called. Unknown events are ignored.
 */
package com.yandex.payment.divkit.select

import kotlinx.coroutines.flow.FlowCollector
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider

class BankEventCollector(
    private val viewModel: DKSelectViewModel
) : FlowCollector<BankEvent> {

    override suspend fun emit(value: BankEvent) {
        val events = PaymentAnalyticsProvider.factory.events
        when (value) {
            BankEvent.Selected -> viewModel.analytics.log(events.eventBankSelected())
            BankEvent.Disabled -> viewModel.analytics.log(events.eventBankDisabled())
            BankEvent.Cleared -> viewModel.analytics.log(events.eventBankCleared())
            BankEvent.NotFound -> viewModel.analytics.log(events.eventBankNotFound())
            // Logging comes before the message is emitted, so the event is recorded even if the
            // emit suspends for a while.
            BankEvent.Failure.Unsupported -> {
                viewModel.analytics.log(events.eventBankUnsupported())
                viewModel.screenEvents.emit(
                    SelectScreenEvents.ShowMessage(
                        title = BankMessages.TITLE,
                        description = BankMessages.DESCRIPTION
                    )
                )
            }

            BankEvent.Failure.Retry -> {
                viewModel.analytics.log(events.eventBankRetry())
                viewModel.reloadBank()
            }

            // Matched explicitly so that an unknown event neither logs nor changes the screen.
            BankEvent.Unknown -> {}
        }
    }
}

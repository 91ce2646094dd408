/*
 * Turns polled payment states into view model updates. A Data state goes to handlePaymentResult.
 * An Error state replaces the screen state with ScreenState.Error, unless polling has already
 * stopped. Any other PollState kind is ignored.
 */
package com.yandex.payment.divkit.select

import kotlinx.coroutines.flow.FlowCollector
import unnamed.PaymentResult

internal class StatusCollector(private val model: DKSelectViewModel) : FlowCollector<PollState<PaymentResult>> {
    private suspend fun collectState(pollState: PollState<PaymentResult>) {
        if (pollState is PollState.Data<PaymentResult>) {
            model.handlePaymentResult(pollState.value)
        } else if (pollState is PollState.Error) {
            if (!model.isPollingStopped) {
                model.state.value = ScreenState.Error(pollState.value)
            }
        }
    }

    override suspend fun emit(value: PollState<PaymentResult>) {
        collectState(value)
    }
}

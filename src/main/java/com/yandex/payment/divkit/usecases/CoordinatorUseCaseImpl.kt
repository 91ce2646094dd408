/*
 * Runs payment polling for one purchase token and exposes it as a cold Flow built with
 * callbackFlow. The service's callbacks and results become ConfirmationState values, and
 * mapToOldVersion converts them into PaymentResult outcomes.
 */
package com.yandex.payment.divkit.usecases

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.xplat.payment.sdk.IPaymentService
import com.yandex.xplat.payment.sdk.PaymentPollingResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.CoordinatorUseCase
import unnamed.Outcome
import unnamed.PaymentResult

internal class CoordinatorUseCaseImpl(
    private val purchaseToken: PaymentToken,
    private val iPaymentService: IPaymentService
) : CoordinatorUseCase {

    override fun startPolling(): Flow<Outcome<PaymentResult>> = callbackFlow<Outcome<ConfirmationState>> {
        iPaymentService.performPaymentPolling(
            purchaseToken.value, toChallengeListener()
        ).map {
            // WAIT_FOR_PROCESSING emits nothing, and challenges arrive only through the listener
            // passed to performPaymentPolling.
            when (it) {
                PaymentPollingResult.SUCCESS -> {
                    trySend(Outcome.Value(ConfirmationState.Success))
                }
                PaymentPollingResult.WAIT_FOR_PROCESSING -> {
                    // Do nothing.
                }
            }
        }.done { error ->
            trySend(Outcome.Error(PaymentKitError.fromError(error)))
        }
        // callbackFlow needs this suspension, and it keeps the producer alive until the collector
        // cancels. Nothing here closes the channel, so the flow does not complete after success or
        // an error.
        awaitClose { }
    }.mapToOldVersion()
}

/*
 * Decides whether a bank-card payment needs a top-up and returns NoTopUp or TopUpRequired with a
 * sum from GetTopUpSumUseCase. When the payment check is off, the sum alone decides. When it is
 * on, the status from YandexBankUtils.checkPayment decides, and a TOPUP condition asks for the
 * sum. Events go to eventReporter along each path, and all the work runs on the injected
 * dispatcher.
 */
package com.yandex.payment.divkit.usecases

import com.yandex.payment.sdk.bank.CheckPaymentInfo
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.utils.YandexBankUtils
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BankMoney
import unnamed.PaymentEventReporter
import unnamed.getBindingId
import unnamed.isBankCard

class CheckTopUpUseCase(
    private val getSumToTopUpUseCase: GetTopUpSumUseCase,
    private val eventReporter: PaymentEventReporter,
    private val dispatchers: CoroutineDispatcher = Dispatchers.Default
) {

    suspend operator fun invoke(
        orderCost: BankMoney?,
        cardBalance: BankMoney?,
        currentPaymentMethod: PaymentMethod?,
        isCheckPaymentEnabled: Boolean,
        isTopUpEnabled: Boolean
    ): TopUpState = withContext(dispatchers) {
        // Both guards run before this method reports any event, so a non-card method, an
        // unavailable bank or a null orderCost ends with NoTopUp and no analytics.
        if (!currentPaymentMethod.isBankCard()) return@withContext TopUpState.NoTopUp
        if (!YandexBankUtils.isBankAvailable() || orderCost == null) return@withContext TopUpState.NoTopUp

        // When the payment check is enabled, isTopUpEnabled is never read, and the check alone
        // decides.
        if (!isCheckPaymentEnabled) {
            if (!isTopUpEnabled) {
                return@withContext TopUpState.NoTopUp
            }

            val topUpSum = getSumToTopUpUseCase(cardBalance, orderCost)

            // Only a non-zero sum yields TopUpRequired. The event carries false on this path and
            // true on the check path in handleCondition.
            return@withContext if (topUpSum.isNonZero) {
                eventReporter.report(PaymentAnalyticsProvider.events.topUpRequired(false))
                TopUpState.TopUpRequired(topUpSum)
            } else {
                TopUpState.NoTopUp
            }
        }

        eventReporter.report(PaymentAnalyticsProvider.events.checkPayment())
        val checkPaymentResult =
            YandexBankUtils.checkPayment(
                currentPaymentMethod.getBindingId(),
                orderCost.amount,
                orderCost.currency
            ).getOrNull() ?: run {
                eventReporter.report(PaymentAnalyticsProvider.events.checkPayment().failed())
                return@withContext TopUpState.NoTopUp
            }

        eventReporter.report(PaymentAnalyticsProvider.events.checkPayment().succeeded())
        // Only a Conditional status can lead to a top-up. Approved, Declined and Unavailable all
        // end with NoTopUp.
        when (val status = checkPaymentResult.status) {
            CheckPaymentInfo.Status.Approved -> TopUpState.NoTopUp
            CheckPaymentInfo.Status.Declined -> TopUpState.NoTopUp
            CheckPaymentInfo.Status.Unavailable -> TopUpState.NoTopUp
            is CheckPaymentInfo.Status.Conditional -> handleCondition(
                status.condition,
                cardBalance,
                orderCost
            )
        }
    }

    private suspend fun handleCondition(
        condition: CheckPaymentInfo.Condition,
        cardBalance: BankMoney?,
        orderCost: BankMoney
    ): TopUpState =
        when (condition) {
            // This branch wraps whatever sum GetTopUpSumUseCase returns and does not test
            // isNonZero.
            CheckPaymentInfo.Condition.TOPUP -> {
                eventReporter.report(PaymentAnalyticsProvider.events.topUpRequired(true))
                val topUpSum = getSumToTopUpUseCase(cardBalance, orderCost)
                TopUpState.TopUpRequired(topUpSum)
            }
            CheckPaymentInfo.Condition.IDENTIFICATION -> TopUpState.NoTopUp
            CheckPaymentInfo.Condition.KYC -> TopUpState.NoTopUp
        }
}

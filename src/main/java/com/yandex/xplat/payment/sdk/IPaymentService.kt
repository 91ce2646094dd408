/*
 * Checks a payment's status by polling the mobile backend with a purchase token. Each call builds
 * a PaymentPollingStrategy wired to the caller's challenge show and hide callbacks, then runs poll
 * with a fixed-interval policy and a timeout taken from pollingConfig. The polled result is mapped
 * through the strategy into a PaymentPollingResult, and failures are logged and passed on as
 * rejections. The current run's CancellationToken is kept in a field until its promise settles.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.PollingOptions
import com.yandex.xplat.common.poll
import com.yandex.xplat.common.reject
import unnamed.CancellationToken
import unnamed.CardTokenizer
import unnamed.CheckPaymentRequest
import unnamed.PaymentEventReporter
import unnamed.FixedIntervalPolicy
import unnamed.PaymentSdkLogger
import unnamed.Promise
import unnamed.VerificationCallbacks

class IPaymentService(
    private val mobileBackendAPI: MobileBackendApi,
    private val eventReporter: PaymentEventReporter,
    private val tokenizationService: CardTokenizer,
    private val pollingConfig: PollingConfig,
) {

    /**
     * Set at the start of each polling run and reset to null when that run's promise finishes.
     */
    private var cancellationToken: CancellationToken? = null

    fun performPaymentPolling(purchaseToken: String, mobileCallback: VerificationCallbacks): Promise<PaymentPollingResult> {
        val cancellationToken = CancellationToken()
        this.cancellationToken = cancellationToken
        val mobilePollingHandler = PaymentPollingStrategy(
            mobileCallback::showChallenge,
            mobileCallback::hideChallenge,
            eventReporter
        )
        val policyInfo = PollingOptions(
            null,
            FixedIntervalPolicy(pollingConfig.interval),
            pollingConfig.timeout,
            cancellationToken
        )
        // The first lambda is called by poll for each attempt, building a new CheckPaymentRequest
        // with the same purchase token; each response goes to the strategy's createPollingSteps.
        return poll(
            { mobileBackendAPI.checkPayment(CheckPaymentRequest(purchaseToken)) },
            mobilePollingHandler::createPollingSteps,
            policyInfo
        )
            .flatMap({ t -> mobilePollingHandler.createPaymentPolling(t) })
            .map { t -> t }
            .recover {
                // Logs the failure and rejects again with the same error, so callers still receive
                // the failure rather than a recovered value.
                PaymentSdkLogger.log("Check status polling failed: ${it.message}")
                reject<PaymentPollingResult>(it)
            }
            .whenFinally {
                // Runs after both success and failure.
                this.cancellationToken = null
            }

    }
}

package com.yandex.xplat.payment.sdk

import android.net.Uri
import com.yandex.xplat.common.PollingStep
import com.yandex.xplat.common.reject
import com.yandex.xplat.common.resolve
import unnamed.CardBinder
import unnamed.PaymentEventReporter
import unnamed.FileResult
import unnamed.PollingHandler
import unnamed.Promise
import unnamed.RedirectUrl
import unnamed.UnbindTracker
import unnamed.UriSource
import unnamed.UrlValidator

private const val statusSuccess = "success"
private const val statusWaitForNotification = "wait_for_notification"

/**
 * Polls a card payment's purchase on the card backend (diehard check_payment): the bank's 3-DS page
 * is shown once the reply names it and hidden once the reply reports the 3-DS status; a challenge
 * goes to [onChallenge] once; success ends the polling; any other status fails it.
 */
class RegularPollingHandler(
    private val show3ds: (RedirectUrl) -> Unit,
    private val hide3ds: (String) -> Unit,
    private val onChallenge: (PaymentChallengeInfo) -> Unit,
    private val eventReporter: PaymentEventReporter,
) : PollingHandler {
    private var shown3ds = false
    private var challengeShown = false

    override fun pollingStep(response: CheckPaymentResponse): FileResult<PollingStep> {
        val status3ds = response.status3ds
        if (shown3ds && status3ds != null) {
            shown3ds = false
            hide3ds(status3ds)
        }
        return when (response.status) {
            statusSuccess -> UnbindTracker.resolved(PollingStep.done)
            statusWaitForNotification -> {
                val url = response.redirectURL
                val challenge = response.challengeInfo
                when {
                    url != null && status3ds == null && !shown3ds -> {
                        if (UrlValidator.validate(url) == null) {
                            return UnbindTracker.rejected(BillingServiceError.invalidUrlDiehard(url, "redirect_3ds_url", response))
                        }
                        shown3ds = true
                        show3ds(UriSource(Uri.parse(url)))
                    }
                    challenge != null && !challengeShown -> {
                        challengeShown = true
                        onChallenge(challenge)
                    }
                }
                UnbindTracker.resolved(PollingStep.retry)
            }
            else -> UnbindTracker.rejected(BillingServiceError.undefinedDiehardPaymentStatus(response))
        }
    }

    override fun pollingResult(response: CheckPaymentResponse): Promise<PaymentPollingResult> =
        if (response.status == statusSuccess) resolve(PaymentPollingResult.SUCCESS)
        else reject(BillingServiceError.unconvertibleStatus(response.status))
}

/**
 * Polls an SBP payment's purchase (diehard check_payment): the bank's form goes to [showSbpUrl]
 * once; with resolveOnSbpUrl the polling ends there (the payment waits for the bank), with
 * resolveOnSuccess it ends when the payment is through.
 */
class SbpPaymentPollingHandler(
    private val strategy: SbpPollingStrategy,
    private val showSbpUrl: (String, String) -> Unit,
) : PollingHandler {
    private var shown = false

    override fun pollingStep(response: CheckPaymentResponse): FileResult<PollingStep> = when (response.status) {
        statusSuccess -> UnbindTracker.resolved(PollingStep.done)
        statusWaitForNotification -> {
            val url = response.paymentFormUrl
            val qrcId = response.qrcId
            if (!shown && url != null && qrcId != null) {
                if (UrlValidator.validate(url) == null) {
                    UnbindTracker.rejected(BillingServiceError.invalidUrlDiehard(url, "processing_payment_form_url", response))
                } else {
                    shown = true
                    showSbpUrl(url, qrcId)
                    UnbindTracker.resolved(if (strategy == SbpPollingStrategy.resolveOnSbpUrl) PollingStep.done else PollingStep.retry)
                }
            } else {
                UnbindTracker.resolved(PollingStep.retry)
            }
        }
        else -> UnbindTracker.rejected(BillingServiceError.undefinedDiehardPaymentStatus(response))
    }

    override fun pollingResult(response: CheckPaymentResponse): Promise<PaymentPollingResult> = when (response.status) {
        statusSuccess -> resolve(PaymentPollingResult.SUCCESS)
        statusWaitForNotification -> resolve(PaymentPollingResult.WAIT_FOR_PROCESSING)
        else -> reject(BillingServiceError.unconvertibleStatus(response.status))
    }
}

/** The payment system of a card number (by its issuer prefix). */
class CardTypeDetector {
    class CardType(val type: CardPaymentSystem)

    fun detect(number: String): CardType = CardType(CardBinder.paymentSystemOf(number.filter { it.isDigit() }))

    companion object {
        val instance = CardTypeDetector()
    }
}

/** The SDK's log state: the backend environment the payment was initialized in. */
class SdkLogger {
    @Volatile
    var environment: String? = null
        private set

    fun setEnvironment(value: String) {
        environment = value
    }

    companion object {
        val instance = SdkLogger()
    }
}

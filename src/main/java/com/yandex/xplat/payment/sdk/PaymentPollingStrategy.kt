/*
 * Turns a check-payment response status into a polling outcome. That outcome is either a promise
 * of a polling result or a polling step telling the poller to retry, finish or fail.
 * createPollingSteps also drives the challenge UI: it calls showChallenge when a challenge with a
 * new id appears, and hideChallenge when the payment leaves the challenge stage or a different
 * challenge replaces it. The id of the challenge on screen is kept between calls, so responses
 * must arrive in polling order for show and hide calls to pair up.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.PollingStep
import com.yandex.xplat.common.reject
import com.yandex.xplat.common.resolve
import unnamed.ChallengeInfo
import unnamed.PaymentEventReporter
import unnamed.FileResult
import unnamed.MobilePaymentPoller
import unnamed.Promise
import unnamed.UnbindTracker
import unnamed.UrlValidator

internal open class PaymentPollingStrategy(
    private val showChallenge: (ChallengeInfo) -> Unit,
    private val hideChallenge: (String) -> Unit,
    private val eventReporter: PaymentEventReporter
): MobilePaymentPoller {

    /**
     * This is null when no challenge is recorded. It is set only in handleChallenge and cleared
     * only by hideCurrentChallenge.
     */
    private var currentChallengeId: String? = null

    companion object {
        private var statusWaitForPaymentMethod = "wait_for_payment_method"
        private var statusInProgress = "in_progress"
        private var statusSuccess = "success"
        private var statusChallengeInProgress = "challenge_in_progress"
        private var statusFailed = "failed"
        private var statusRepaymentAllowed = "repayment_allowed"
    }

    /**
     * Success resolves SUCCESS and every still-pending status resolves WAIT_FOR_PROCESSING; failed, repayment_allowed and
     * unknown statuses all reject as unconvertible.
     */
    override fun createPaymentPolling(response: CheckMobilePaymentResponse): Promise<PaymentPollingResult> {
        val status = response.status

        return when (status) {
            statusSuccess ->
                resolve(PaymentPollingResult.SUCCESS)

            statusWaitForPaymentMethod ->
                resolve(PaymentPollingResult.WAIT_FOR_PROCESSING)

            statusInProgress ->
                resolve(PaymentPollingResult.WAIT_FOR_PROCESSING)

            statusChallengeInProgress ->
                resolve(PaymentPollingResult.WAIT_FOR_PROCESSING)

            else ->
                reject(BillingServiceError.unconvertibleStatus(response.status))
        }
    }

    /**
     * wait_for_payment_method retries and leaves any shown challenge in place. in_progress,
     * success, failed and repayment_allowed first hide it, so a challenge on screen is dismissed
     * once the payment moves past that stage.
     */
    override fun createPollingSteps(response: CheckMobilePaymentResponse): FileResult<PollingStep> {
        val status = response.status

        return when (status) {
            statusWaitForPaymentMethod ->
                UnbindTracker.resolved(PollingStep.retry)

            statusInProgress -> {
                hideCurrentChallenge()
                UnbindTracker.resolved(PollingStep.retry)
            }

            statusSuccess -> {
                hideCurrentChallenge()
                UnbindTracker.resolved(PollingStep.done)
            }

            // This is the only status that can show a challenge. It retries unless the challenge
            // is missing, of an unknown type, has an invalid URL, or a step throws.
            statusChallengeInProgress ->
                handleChallenge(response)

            statusFailed -> {
                hideCurrentChallenge()
                UnbindTracker.rejected(BillingServiceError.mobileChallengeFailed(response))
            }

            statusRepaymentAllowed -> {
                hideCurrentChallenge()
                UnbindTracker.rejected(BillingServiceError.paymentFailedNewAttemptAllowed(response))
            }

            else -> UnbindTracker.rejected(BillingServiceError.undefinedPaymentStatus(response))
        }
    }

    /**
     * Shows each challenge once per id: a repeat of the current id only returns retry. A new id
     * hides the old challenge, reports an analytics event for its type and shows it. For example,
     * with "a" on screen, a response carrying "b" calls hideChallenge("a"), stores "b", then calls
     * showChallenge.
     */
    private fun handleChallenge(response: CheckMobilePaymentResponse): FileResult<PollingStep> {
        try {
            // A response without challenge data reports NO_CHALLENGE_INFO and rejects, and any
            // challenge already shown stays.
            val challenge = response.challenge ?: return run {
                eventReporter.trackEvent(PaymentAnalytics.makeEvents().errorEvent("NO_CHALLENGE_INFO"))
                UnbindTracker.rejected(BillingServiceError.undefinedChallengeMethod(response))
            }

            // A challenge is reported and shown only once, when its id changes
            if (currentChallengeId != challenge.id) {
                // Hiding has to happen before the id is replaced, because hideCurrentChallenge
                // passes the stored id to hideChallenge.
                hideCurrentChallenge()
                currentChallengeId = challenge.id

                when (challenge) {
                    is Challenge3ds ->  {
                        eventReporter.trackEvent(PaymentAnalytics.makeEvents().threeDsChallenge())
                        // A Challenge3ds is rejected before it is shown when validate returns null
                        // for its redirect URL.
                        if (UrlValidator.validate(challenge.redirectUrl) == null) {
                            return UnbindTracker.rejected(
                                BillingServiceError.invalidUrlMobile(
                                    challenge.redirectUrl,
                                    "redirectURL",
                                    response
                                )
                            )
                        }
                    }
                    is ChallengeRandomAmt ->
                        eventReporter.trackEvent(PaymentAnalytics.makeEvents().randomAmtChallenge(
                            challenge.amount,
                            challenge.currency,
                            challenge.description
                        ))
                    is ChallengeSms ->
                        eventReporter.trackEvent(PaymentAnalytics.makeEvents().smsChallenge(challenge.verificationId))
                    is ChallengeSbp -> {
                        eventReporter.trackEvent(PaymentAnalytics.makeEvents().sbpChallenge(challenge.qrcId))
                        // ChallengeSbp gets the same check on its formUrl.
                        if (UrlValidator.validate(challenge.formUrl) == null) {
                            return UnbindTracker.rejected(
                                BillingServiceError.invalidUrlMobile(
                                    challenge.formUrl,
                                    "formUrl",
                                    response
                                )
                            )
                        }
                    }
                    is ChallengeCvv ->
                        eventReporter.trackEvent(PaymentAnalytics.makeEvents().cvvChallenge())
                    is ChallengeWeb ->
                        eventReporter.trackEvent(PaymentAnalytics.makeEvents().webChallenge(challenge.id))
                    else -> {
                        // An unrecognized challenge type reports its id as an error event and
                        // rejects without being shown.
                        eventReporter.trackEvent(PaymentAnalytics.makeEvents().errorEvent(challenge.id))
                        return UnbindTracker.rejected(BillingServiceError.undefinedChallengeMethod(response))
                    }
                }

                showChallenge(challenge)
            }

            return UnbindTracker.resolved(PollingStep.retry);
        } catch (e: RuntimeException) {
            // A RuntimeException from any step above, including the reporter and the show or hide
            // callbacks, becomes a challengeFailed rejection.
            return UnbindTracker.rejected(BillingServiceError.challengeFailed(response, e))
        }
    }

    /**
     * Calls hideChallenge with the stored id and then clears it. With no id recorded it does
     * nothing, so repeated calls hide a challenge at most once.
     */
    private fun hideCurrentChallenge() {
        currentChallengeId?.let {
            hideChallenge(it)
            currentChallengeId = null
        }
    }
}

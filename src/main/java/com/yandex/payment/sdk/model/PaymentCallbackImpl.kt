/*
 * Adapts 3-D Secure delegate events into PaymentResult successes on the wrapped completion:
 * challenge type, redirect URL, finish and mobile challenge. Cancellation calls no completion
 * method and runs cvnCallback instead. PaymentCoordinator passes either a call to its CVN provider
 * or an empty lambda here.
 */
package com.yandex.payment.sdk.model

import android.net.Uri
import com.yandex.payment.sdk.core.data.PaymentKitError
import unnamed.ChallengeInfo
import unnamed.PaymentCallback
import unnamed.PaymentResult
import unnamed.ThreeDsDelegate

internal class PaymentCallbackImpl(
    private val completion: PaymentCallback<PaymentResult, PaymentKitError>,
    private val cvnCallback: () -> Unit
) : ThreeDsDelegate {
    override fun onChallengeType(challengeType: String) {
        completion.onSuccess(PaymentResult.ChallengeType(challengeType))
    }

    override fun onUrl(url: Uri) {
        // The Uri is converted with toString, so Redirect carries the full URI text.
        completion.onSuccess(PaymentResult.Redirect(url.toString()))
    }

    override fun onFinished() {
        completion.onSuccess(PaymentResult.Finished)
    }

    override fun onMobileChallenge(mobilePaymentChallenge: ChallengeInfo) {
        completion.onSuccess(PaymentResult.MobileChallenge(mobilePaymentChallenge))
    }

    override fun onDone() {
    }

    override fun onCancel() {
        cvnCallback()
    }
}

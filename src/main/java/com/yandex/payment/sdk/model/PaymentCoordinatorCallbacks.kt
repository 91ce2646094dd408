package com.yandex.payment.sdk.model

import android.net.Uri
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import unnamed.PaymentCallback
import unnamed.PaymentResult
import unnamed.QrcUriHandler
import unnamed.ThreeDsDelegateProxy

/**
 * The end of a payment's polling, as the coordinator's payer gets it; the payment's challenges
 * are over, so their delegate is let go.
 */
internal class PaymentPollingCallback(
    private val completion: PaymentCallback<PaymentResult, PaymentKitError>,
    private val paymentCallbacksHolder: ThreeDsDelegateProxy,
) : PaymentCallback<PaymentPollingResult, PaymentKitError> {
    override fun onSuccess(value: PaymentPollingResult) {
        paymentCallbacksHolder.attachDelegate(null)
        completion.onSuccess(PaymentResult.Polling(value))
    }

    override fun onError(error: PaymentKitError) {
        paymentCallbacksHolder.attachDelegate(null)
        completion.onError(error)
    }
}

/** The SBP form of a payment by SBP goes to the payer as a result. */
internal class PaymentHandler(
    private val completion: PaymentCallback<PaymentResult, PaymentKitError>,
) : QrcUriHandler {
    override fun handleQrcUri(uri: Uri, qrcId: String) {
        completion.onSuccess(PaymentResult.Sbp(uri, qrcId))
    }
}

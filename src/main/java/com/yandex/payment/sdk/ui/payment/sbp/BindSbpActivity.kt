package com.yandex.payment.sdk.ui.payment.sbp

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.yandex.payment.sdk.core.data.BoundSbpToken
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.ui.BaseActivity
import unnamed.PaymentCallback

/**
 * Binds an SBP token: asks the backend for the bank's binding form, opens it (the bank's app or
 * page is outside the app), and closes with RESULT_OK once the backend gave the token.
 */
open class BindSbpActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "SBP" })
        if (!hasComponent()) return finishWithError(PaymentKitError.illegalState("The payment was not created in this process"))
        val redirectUrl = intent.getStringExtra(EXTRA_REDIRECT_URL).orEmpty()
        getComponent().paymentApi().getCardBindingApi().bindSbpToken(
            redirectUrl,
            { redirect -> startActivity(Intent(Intent.ACTION_VIEW, redirect.formUrl)) },
            object : PaymentCallback<BoundSbpToken, PaymentKitError> {
                override fun onSuccess(value: BoundSbpToken) = finishWithData(null)
                override fun onError(error: PaymentKitError) = finishWithError(error)
            },
        )
    }
}

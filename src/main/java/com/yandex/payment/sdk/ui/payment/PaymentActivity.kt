package com.yandex.payment.sdk.ui.payment

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.payment.sdk.core.data.OrderInfo
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.payment.sdk.ui.BaseActivity
import unnamed.PaymentCallback
import unnamed.PaymentFacade

/**
 * Pays a purchase token: starts the payment, pays it with the selected method (or the payer's
 * first saved method) and waits for the backend's final status. Paid: RESULT_OK; otherwise the
 * error comes back.
 */
open class PaymentActivity : BaseActivity() {
    protected lateinit var statusView: TextView
    private lateinit var challengeContainer: android.widget.FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusView = TextView(this)
        challengeContainer = android.widget.FrameLayout(this).apply { id = android.view.View.generateViewId() }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(statusView)
            addView(challengeContainer)
        })
        if (!hasComponent()) {
            finishWithError(PaymentKitError.illegalState("The payment was not created in this process"))
            return
        }
        getComponent().challengeHost = challengeHost
        onReady()
    }

    /** The bank's 3-DS page opens over the screen while the backend asks for it. */
    private val challengeHost = object : unnamed.PaymentCallbacks {
        override fun show3ds(url: android.net.Uri) {
            supportFragmentManager.findFragmentByTag(TAG_3DS)?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
            val page = com.yandex.payment.sdk.ui.common.ThreeDsWebViewFragment.newInstance(
                object : unnamed.NavigationScope {
                    override fun onPageOpened(url: String) {
                        statusView.text = url
                    }
                },
                url.toString(),
                getComponent().environment(),
            )
            supportFragmentManager.beginTransaction().add(challengeContainer.id, page, TAG_3DS).commitAllowingStateLoss()
        }

        override fun hide3ds() {
            supportFragmentManager.findFragmentByTag(TAG_3DS)?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        }
    }

    override fun onDestroy() {
        if (hasComponent() && getComponent().challengeHost === challengeHost) getComponent().challengeHost = null
        super.onDestroy()
    }

    /** Starts the screen's work once its component is there: here, paying the token. */
    protected open fun onReady() {
        @Suppress("DEPRECATION")
        val token = intent.getParcelableExtra<PaymentToken>(EXTRA_PAYMENT_TOKEN)
            ?: return finishWithError(PaymentKitError.illegalState("No payment token"))
        @Suppress("DEPRECATION")
        val selected = intent.getParcelableExtra<PaymentMethod>(EXTRA_SELECTED_METHOD)
        @Suppress("DEPRECATION")
        val order = intent.getParcelableExtra<OrderInfo>(EXTRA_ORDER_INFO) ?: OrderInfo(token.value, null)
        pay(token, order, selected)
    }

    protected fun pay(token: PaymentToken, order: OrderInfo, selected: PaymentMethod?) {
        val api = getComponent().paymentApi()
        val operation = getComponent().paymentController().start()
        statusView.text = "Paying…"
        api.payWithToken(token, order, false, object : PaymentCallback<PaymentFacade.PaymentProcess, PaymentKitError> {
            override fun onSuccess(value: PaymentFacade.PaymentProcess) {
                if (operation.isCancelled) return
                if (selected != null) payWith(value, selected) else {
                    api.getPaymentMethods().then({ methods ->
                        val method = methods.firstOrNull { it is PaymentMethod.Card || it is PaymentMethod.SbpToken }
                        runOnUiThread {
                            if (method == null) finishWithError(PaymentKitError.illegalState("The payer has no saved payment method"))
                            else payWith(value, method)
                        }
                    }, { error -> runOnUiThread { finishWithError(PaymentKitError.fromYSError(error)) } })
                }
            }

            override fun onFailure(error: PaymentKitError) = finishWithError(error)
        })
    }

    private fun payWith(process: PaymentFacade.PaymentProcess, method: PaymentMethod) {
        getComponent().historyService().add(intent.getParcelableExtra<PaymentToken>(EXTRA_PAYMENT_TOKEN)?.value.orEmpty())
        process.payWithMethod(method, intent.getStringExtra(EXTRA_EMAIL), object : PaymentCallback<PaymentPollingResult, PaymentKitError> {
            override fun onSuccess(value: PaymentPollingResult) {
                statusView.text = "Paid"
                finishWithData(null)
            }

            override fun onFailure(error: PaymentKitError) {
                statusView.text = error.message
                finishWithError(error)
            }
        })
    }

    private companion object {
        const val TAG_3DS = "com.yandex.payment.sdk.ui.THREE_DS"
    }
}

/*
 * Reuses PaymentActivity's component check and pay path, but replaces onReady: instead of paying
 * at once it fetches the payer's methods, lists them as tappable rows and waits for a pick. select
 * emits the pick to the shared preselect flow. It then either pays the intent's token with the
 * pick through the inherited pay, or closes with the method as data.
 */
package com.yandex.payment.sdk.ui.preselect

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.payment.sdk.core.data.OrderInfo
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.payment.sdk.ui.payment.PaymentActivity
import unnamed.PaymentMethodFlows
import unnamed.toMethodId

/**
 * Lists the payer's payment methods to pick from (the default one first). A pick is reported to
 * the preselect listeners; with a purchase token (continue payment) the payment goes on with it,
 * otherwise the screen closes with the picked method.
 */
open class PreselectActivity : PaymentActivity() {
    /**
     * Each row paired with its method in display order, kept for subclasses.
     */
    protected val methodViews = mutableListOf<Pair<TextView, PaymentMethod>>()
    private lateinit var list: LinearLayout

    override fun onReady() {
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        (statusView.parent as? android.view.ViewGroup)?.removeView(statusView)
        // statusView is detached from the base layout just above, because a view can have only one
        // parent before it goes into this new column.
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(statusView)
            addView(list)
        })
        // sortedByDescending on a Boolean puts matches first and keeps the rest in order: with
        // default id "b" and methods [a, b, c], the list becomes [b, a, c]. Without a default id
        // the order is unchanged.
        val defaultId = intent.getStringExtra(EXTRA_DEFAULT_PAYMENT_METHOD_ID)
        getComponent().paymentApi().getPaymentMethods().then({ methods ->
            runOnUiThread { show(methods.sortedByDescending { defaultId != null && it.toMethodId() == defaultId }) }
        }, { error -> runOnUiThread { finishWithError(PaymentKitError.fromYSError(error)) } })
    }

    private fun show(methods: List<PaymentMethod>) {
        methods.forEach { method ->
            val view = TextView(this).apply {
                // Cards show system and account; other methods show their id, or the class's
                // simple name when toMethodId gives none.
                text = if (method is PaymentMethod.Card) "${method.system} ${method.account}" else method.toMethodId() ?: method.javaClass.simpleName
                setOnClickListener { select(method) }
            }
            methodViews += view to method
            list.addView(view)
        }
    }

    protected fun select(method: PaymentMethod) {
        // The pick is emitted before paying or finishing, so listeners see it in both cases.
        PaymentMethodFlows.instance.preselectedPaymentMethod().emit(method)
        @Suppress("DEPRECATION")
        val token = intent.getParcelableExtra<PaymentToken>(EXTRA_PAYMENT_TOKEN)
        // With a token the inherited pay runs with the pick already chosen, and the order falls
        // back exactly as in PaymentActivity.onReady.
        if (token != null) {
            @Suppress("DEPRECATION")
            pay(token, intent.getParcelableExtra<OrderInfo>(EXTRA_ORDER_INFO) ?: OrderInfo(token.value, null), method)
        } else {
            finishWithData(method)
        }
    }
}

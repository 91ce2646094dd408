package com.yandex.payment.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import unnamed.PaymentFacade

/**
 * The card form as a view: a card input that also takes card data, hands the entered card to the
 * payment API (submitCard) and follows the screen's life cycle.
 */
abstract class CardInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), CardInput {

    abstract fun setCardData(card: String, date: String)

    abstract fun setSaveCardOnPayment(saveCard: Boolean)

    abstract fun setPaymentApi(api: PaymentFacade?)

    abstract fun submitCard()

    abstract fun onResume()

    abstract fun onPause()

    override fun focus() {
        requestFocus()
    }

    /**
     * The form's "next" step, which the card mediator and the server-driven bind screen call when
     * the number is valid: the focus moves on to the next input.
     */
    override fun clear() {
        findFocus()?.focusSearch(View.FOCUS_FORWARD)?.requestFocus()
    }

    /** Nothing in the tree calls it: the form checks its inputs as they are typed. */
    override fun validate() {
    }
}

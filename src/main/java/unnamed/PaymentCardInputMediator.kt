package unnamed

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.datasource.bind.CardInputMediator
import com.yandex.payment.sdk.datasource.bind.interfaces.CardButtonTitle
import com.yandex.payment.sdk.ui.CardInput

/**
 * Changes the button titles while no email is set and input is not skipped.
 */
internal open class PaymentCardInputMediator(
    eventReporter: EventReporter
) : CardInputMediator(eventReporter) {
    private var payment: PaymentPollingRequester? = null
    var skipInput = false

    private var email: String? = null

    /**
     * k() runs even when no payment has been set. Polling only happens after setPayment.
     */
    override fun i() {
        k()
        payment?.requestPolling(object : PaymentCallback<PaymentPollingResult, PaymentKitError> {
            override fun onSuccess(value: PaymentPollingResult) {
                m(value)
            }

            override fun onError(error: PaymentKitError) {
                j(error)
            }
        })
    }

    fun setPayment(payment: PaymentPollingRequester) {
        this.payment = payment
    }

    /**
     * Card-number states show Next and card-details states show Process. Every other state uses
     * the base title.
     */
    override fun o(state: CardInput.State): PaymentButtonModel.PaymentButtonState = when {
        isNextState(state) -> PaymentButtonModel.PaymentButtonState.Titled(CardButtonTitle.ShowNext)
        isProcessState(state) -> PaymentButtonModel.PaymentButtonState.Titled(CardButtonTitle.ShowProcess)
        else -> super.o(state)
    }

    private fun isProcessState(state: CardInput.State): Boolean = !skipInput && email == null && (
            state == CardInput.State.CARD_DETAILS || state == CardInput.State.CARD_DETAILS_VALID)

    private fun isNextState(state: CardInput.State): Boolean = !skipInput && email == null && (
            state == CardInput.State.CARD_NUMBER || state == CardInput.State.CARD_NUMBER_VALID)

    /**
     * n() runs only when the email actually changes, so repeated equal values cause no refresh.
     */
    fun setEmail(email: String?) {
        if (email != this.email) {
            this.email = email
            n()
        }
    }
}

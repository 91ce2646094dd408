/*
 * Card-input mediator that, on processPayment, shows loading and asks the supplied payment
 * requester to poll. Success goes to onPollingResult and failure to the base onError. It also
 * overrides button titles: when input is not skipped and no email is set, card-number states show
 * Next and card-details states show Process. Other cases fall back to the base class. setEmail
 * refreshes the button only when the email changes.
 */
package unnamed

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.datasource.bind.CardInputMediator
import com.yandex.payment.sdk.datasource.bind.interfaces.CardButtonTitle
import com.yandex.payment.sdk.ui.CardInput

internal open class PaymentCardInputMediator(
    eventReporter: PaymentEventReporter
) : CardInputMediator(eventReporter) {
    /**
     * Stays null until setPayment is called; a later call replaces the requester for subsequent
     * processPayment calls.
     */
    private var payment: PaymentPollingRequester? = null
    /**
     * When true, both custom titles are disabled and the base button state is used.
     */
    var skipInput = false

    /**
     * A non-null email also disables both custom titles.
     */
    private var email: String? = null

    /**
     * showLoading() runs even when no payment has been set. Polling only happens after setPayment.
     */
    override fun processPayment() {
        showLoading()
        payment?.requestPolling(object : PaymentCallback<PaymentPollingResult, PaymentKitError> {
            override fun onSuccess(value: PaymentPollingResult) {
                onPollingResult(value)
            }

            override fun onError(error: PaymentKitError) {
                // The qualified receiver is required here because a bare onError would call this
                // callback's own onError and recurse.
                this@PaymentCardInputMediator.onError(error)
            }
        })
    }

    fun setPayment(payment: PaymentPollingRequester) {
        this.payment = payment
    }

    /**
     * The two predicates match disjoint states. For example, CARD_NUMBER_VALID with skipInput
     * false and no email gives ShowNext, and once an email is set the base state is used.
     */
    override fun createButtonState(state: CardInput.State): PaymentResultListener.PaymentResult = when {
        isNextState(state) -> PaymentResultListener.PaymentResult.Titled(CardButtonTitle.ShowNext)
        isProcessState(state) -> PaymentResultListener.PaymentResult.Titled(CardButtonTitle.ShowProcess)
        else -> super.createButtonState(state)
    }

    private fun isProcessState(state: CardInput.State): Boolean = !skipInput && email == null && (
            state == CardInput.State.CARD_DETAILS || state == CardInput.State.CARD_DETAILS_VALID)

    private fun isNextState(state: CardInput.State): Boolean = !skipInput && email == null && (
            state == CardInput.State.CARD_NUMBER || state == CardInput.State.CARD_NUMBER_VALID)

    /**
     * updateButton() runs only when the email actually changes, so repeated equal values cause no refresh.
     */
    fun setEmail(email: String?) {
        if (email != this.email) {
            this.email = email
            updateButton()
        }
    }
}

/*
 * View model that connects a card-payment mediator to a payment process and exposes the mediator's
 * payment, SDK-state and render-state live data. On construction it gives the mediator a polling
 * requester and the card input bridge, and attaches the mediator's threeDsDelegate to the
 * callbacks holder. An email set here is both kept locally for later payments and forwarded to the
 * mediator.
 */
package unnamed

import androidx.lifecycle.o
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.PaymentPollingResult

class CardPaymentViewModel(
    private val paymentProvider: () -> PaymentFacade.PaymentProcess,
    paymentCallbacksHolder: ThreeDsDelegateProxy,
    private val mediator: CardPaymentMediator,
    private val cardInputBridge: CardInputBridge,
) : Navigation() {

    /**
     * Read each time polling is requested, so the latest setEmail value goes into the new-card
     * payment.
     */
    private var email: String? = null

    val cardStatus: o<PaymentResultListener.PaymentResult>
        get() = mediator.paymentResultLiveData()
    val updateStatus: o<StateListener.SdkState>
        get() = mediator.sdkStateLiveData()
    val retryStatus: o<StateRenderer.State>
        get() = mediator.renderStateLiveData()

    init {
        mediator.setPollingRequester(object : PaymentPollingRequester {
            override fun requestPolling(
                completion: PaymentCallback<PaymentPollingResult, PaymentKitError>
            ) {
                // The process is fetched from the provider on every request rather than cached,
                // and is paid with a new card.
                paymentProvider.invoke().payWithMethod(
                    PaymentMethod.NewCard,
                    email,
                    completion
                )
            }
        })
        mediator.setCardInputBridge(cardInputBridge)

        paymentCallbacksHolder.attachDelegate(mediator.threeDsDelegate())
    }

    fun reset() {
        mediator.reset()
    }

    fun setEmail(email: String?) {
        this.email = email
        mediator.setEmail(email)
    }

    fun setEmailRequirement(isEmailRequired: Boolean) {
        mediator.setEmailRequired(isEmailRequired)
    }
}

package unnamed

import androidx.lifecycle.LiveData
import com.yandex.payment.sdk.ui.CardInput

/**
 * The paying card screen's mediator as LiveData (what CardInputBinding is to the binding one): the
 * button's state, the screen's state and the 3-DS page; pay() is the button's click, which does
 * nothing while the mediator is disabled.
 */
internal class PaymentMediator(eventReporter: PaymentEventReporter) : PaymentCardInputMediator(eventReporter) {
    private var action: (() -> Unit)? = null
    private var enabled = true

    private val resultEvent = MutableLiveEvent<PaymentResultListener.PaymentResult>()
    private val stateEvent = MutableLiveEvent<StateListener.SdkState>()
    private val renderEvent = MutableLiveEvent<StateRenderer.State>()

    val verificationState: LiveData<PaymentResultListener.PaymentResult>
        get() = resultEvent
    val verifyResultState: LiveData<StateListener.SdkState>
        get() = stateEvent
    val challengeState: LiveData<StateRenderer.State>
        get() = renderEvent

    fun setCardInput(cardInput: CardInput) {
        connectUi(cardInput, object : PaymentResultListener {
            override fun setState(state: PaymentResultListener.PaymentResult) = resultEvent.postValue(state)
            override fun setOnClickListener(listener: () -> Unit) {
                action = listener
            }
        }, object : StateRenderer {
            override fun render(state: StateRenderer.State) = renderEvent.postValue(state)
        }, object : StateListener {
            override fun onStateChanged(state: StateListener.SdkState) = stateEvent.postValue(state)
        })
    }

    fun setPollingRequester(requester: PaymentPollingRequester) = setPayment(requester)

    fun getPaymentCallback(): ThreeDsDelegate = challengeListener3

    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    fun pay() {
        if (enabled) action?.invoke()
    }
}

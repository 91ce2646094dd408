/*
 * Passes card-input callbacks on as LiveData. connect() registers three inner forwarders with the
 * mediator. They post results, states and render states to separate events, which are exposed
 * read-only, and they store the click callback for invokeAction().
 */
package unnamed

import androidx.lifecycle.LiveData
import com.yandex.payment.sdk.datasource.bind.ApiCardInputMediator
import com.yandex.payment.sdk.ui.CardInput

internal class CardInputBinding(eventReporter: PaymentEventReporter) : ApiCardInputMediator(eventReporter) {

    // Callback handed over by the result listener, run by invokeAction()
    private var action: (() -> Unit)? = null

    /**
     * Each listener kind writes to its own event, so results, states and renders are observed
     * independently.
     */
    private val stateEvent = MutableLiveEvent<StateListener.SdkState>()
    private val resultEvent = MutableLiveEvent<PaymentResultListener.PaymentResult>()
    private val renderEvent = MutableLiveEvent<StateRenderer.State>()

    fun connect(cardInput: CardInput) {
        connectUi(cardInput, ResultForwarder(), StatusForwarder(), StateForwarder())
    }

    /**
     * Exposed as plain LiveData, so observers cannot post values themselves.
     */
    val results: LiveData<PaymentResultListener.PaymentResult>
        get() = resultEvent

    val states: LiveData<StateListener.SdkState>
        get() = stateEvent

    val renders: LiveData<StateRenderer.State>
        get() = renderEvent

    /**
     * Does nothing until the result listener has passed in a callback through setOnClickListener.
     * A later callback replaces the earlier one.
     */
    fun invokeAction() {
        action?.invoke()
    }

    private inner class StateForwarder : StateListener {
        override fun onStateChanged(state: StateListener.SdkState) {
            stateEvent.postValue(state)
        }
    }

    private inner class ResultForwarder : PaymentResultListener {
        override fun setState(result: PaymentResultListener.PaymentResult) {
            resultEvent.postValue(result)
        }

        override fun setOnClickListener(callback: () -> Unit) {
            action = callback
        }
    }

    private inner class StatusForwarder : StateRenderer {
        override fun render(state: StateRenderer.State) {
            renderEvent.postValue(state)
        }
    }

}

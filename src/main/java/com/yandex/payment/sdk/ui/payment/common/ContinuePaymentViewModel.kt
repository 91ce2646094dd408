/*
 * Turns the current state of payment polling into view states and relays 3-D Secure challenge
 * callbacks as one-off events. The init block looks at the polling holder once. If polling is
 * still running, it emits InitialState and registers both listeners. A finished poll is emitted as
 * a terminal state at once. PollingListener writes to the state stream and ChallengeListener
 * writes to the result stream, and the fragment observes both streams.
 */
package com.yandex.payment.sdk.ui.payment.common

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import unnamed.ChallengeInfo
import unnamed.PaymentScreenConfigHolder
import unnamed.MutableLiveEvent
import unnamed.PaymentCallback
import unnamed.PaymentPollingHolder
import unnamed.PaymentPollingHolder.PollingState
import unnamed.StateRenderer
import unnamed.ThreeDsDelegate
import unnamed.ThreeDsDelegateProxy

internal class ContinuePaymentViewModel(
    paymentCallbacksHolder: ThreeDsDelegateProxy,
    paymentPollingHolder: PaymentPollingHolder,
) : ViewModel() {

    sealed class ViewState {
        object InitialState : ViewState()
        class ErrorState(val error: PaymentKitError) : ViewState()
        class ResourceErrorState(val textResId: Int) : ViewState()
    }

    private val stateLiveData = MutableLiveEvent<ViewState>()
    private val resultLiveData = MutableLiveEvent<StateRenderer.State>()
    private val challengeListener = ChallengeListener()
    private val pollingListener = PollingListener()

    init {
        val pollingState = paymentPollingHolder.state
        // Any polling state other than these three makes error() throw IllegalStateException
        // during construction.
        when (pollingState) {
            is PollingState.Polling -> {
                stateLiveData.setValue(ViewState.InitialState)
                // The listeners are attached only while polling is active, so later results and
                // challenge URLs can still reach the screen.
                paymentCallbacksHolder.attachDelegate(challengeListener, true)
                paymentPollingHolder.addListener(pollingListener)
            }
            is PollingState.Error -> {
                stateLiveData.setValue(ViewState.ErrorState(pollingState.error))
            }
            is PollingState.Success -> {
                // A successful poll becomes a text-resource state, for example WAIT_FOR_PROCESSING
                // becomes processingTextRes.
                stateLiveData.setValue(ViewState.ResourceErrorState(mapPollingResult(pollingState.result)))
            }
            else -> error("ContinuePayment without active payment")
        }
    }

    fun getState(): LiveData<ViewState> {
        return stateLiveData
    }

    fun getResult(): LiveData<StateRenderer.State> {
        return resultLiveData
    }

    /**
     * Only WAIT_FOR_PROCESSING gets the processing text. Every other result falls back to
     * defaultTextRes.
     */
    private fun mapPollingResult(result: PaymentPollingResult) = when (result) {
        PaymentPollingResult.WAIT_FOR_PROCESSING ->
            PaymentScreenConfigHolder.config.processingTextRes
        else ->
            PaymentScreenConfigHolder.config.defaultTextRes
    }

    /**
     * Registered only when polling was active at construction. Each result replaces the current
     * view state.
     */
    private inner class PollingListener : PaymentCallback<PaymentPollingResult, PaymentKitError> {

        override fun onError(error: PaymentKitError) {
            stateLiveData.setValue(ViewState.ErrorState(error))
        }

        override fun onSuccess(value: PaymentPollingResult) {
            stateLiveData.setValue(ViewState.ResourceErrorState(mapPollingResult(value)))
        }
    }

    /**
     * Only onUrl and onFinished produce events, and the other callbacks are ignored.
     */
    private inner class ChallengeListener : ThreeDsDelegate {

        override fun onUrl(url: Uri) {
            resultLiveData.setValue(StateRenderer.State.UriState(url))
        }

        override fun onDone() {
            // do nothing
        }

        /**
         * Emits EmptyState, which the fragment turns into dismissChallenge.
         */
        override fun onFinished() {
            resultLiveData.setValue(StateRenderer.State.EmptyState)
        }

        override fun onMobileChallenge(mobilePaymentChallenge: ChallengeInfo) {
            // do nothing
        }

        override fun onCancel() {
            // do nothing
        }

        override fun onChallengeType(challengeType: String) {
            // do nothing
        }
    }
}

package com.yandex.payment.sdk.ui.payment.common

import android.net.Uri
import androidx.lifecycle.LiveData
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import unnamed.ChallengeInfo
import unnamed.ConfigHolder2
import unnamed.MutableLiveEvent
import unnamed.Navigation2
import unnamed.PaymentCallback
import unnamed.PaymentPollingHolder
import unnamed.PaymentPollingHolder.PollingState
import unnamed.StateRenderer
import unnamed.ThreeDsDelegate
import unnamed.ThreeDsDelegateProxy

internal class ContinuePaymentViewModel(
    paymentCallbacksHolder: ThreeDsDelegateProxy,
    paymentPollingHolder: PaymentPollingHolder,
) : Navigation2() {

    sealed class ViewState {
        object InitialState : ViewState()
        class ErrorState(val error: PaymentKitError) : ViewState()
        class ResourceErrorState(val textResId: Int) : ViewState()
    }

    private val stateLiveData = MutableLiveEvent<ViewState>()
    private val resultLiveData = MutableLiveEvent<StateRenderer.State2>()
    private val challengeListener = ChallengeListener()
    private val pollingListener = PollingListener()

    init {
        // The polling state is read once. Only an in-flight poll subscribes to challenge and
        // polling updates. A finished poll is shown at once with no listeners. Any other state
        // throws, so this must only be created after a payment has started.
        val pollingState = paymentPollingHolder.state
        when (pollingState) {
            is PollingState.Polling -> {
                stateLiveData.value = ViewState.InitialState
                paymentCallbacksHolder.attachDelegate(challengeListener, true)
                paymentPollingHolder.addListener(pollingListener)
            }
            is PollingState.Error -> {
                stateLiveData.value = ViewState.ErrorState(pollingState.error)
            }
            is PollingState.Success -> {
                stateLiveData.value = ViewState.ResourceErrorState(mapPollingResult(pollingState.result))
            }
            else -> error("ContinuePayment without active payment")
        }
    }

    fun getState(): LiveData<ViewState> {
        return stateLiveData
    }

    fun getResult(): LiveData<StateRenderer.State2> {
        return resultLiveData
    }

    /**
     * WAIT_FOR_PROCESSING gets its own text. Every other result falls back to defaultTextRes.
     */
    private fun mapPollingResult(result: PaymentPollingResult) = when (result) {
        PaymentPollingResult.WAIT_FOR_PROCESSING ->
            ConfigHolder2.getConfig().processingTextRes
        else ->
            ConfigHolder2.getConfig().defaultTextRes
    }

    /**
     * Each callback replaces the progress state with a final one and overwrites whatever state
     * came before.
     */
    private inner class PollingListener : PaymentCallback<PaymentPollingResult, PaymentKitError> {

        override fun onError(error: PaymentKitError) {
            stateLiveData.value = ViewState.ErrorState(error)
        }

        override fun onSuccess(value: PaymentPollingResult) {
            stateLiveData.value = ViewState.ResourceErrorState(mapPollingResult(value))
        }
    }

    /**
     * Only a received URL and a finished challenge reach the fragment. Start, mobile challenge,
     * abort and type are ignored.
     */
    private inner class ChallengeListener : ThreeDsDelegate {

        override fun onUrlReceived(url: Uri) {
            // The fragment passes this to openUrl as a string.
            resultLiveData.value = StateRenderer.State2.UriState(url)
        }

        override fun onChallengeStarted() {
            // do nothing
        }

        override fun onChallengeFinished() {
            // EmptyState makes the fragment dismiss the challenge.
            resultLiveData.value = StateRenderer.State2.EmptyState
        }

        override fun onMobileChallenge(mobilePaymentChallenge: ChallengeInfo) {
            // do nothing
        }

        override fun onChallengeAborted() {
            // do nothing
        }

        override fun onChallengeType(challengeType: String) {
            // do nothing
        }
    }
}

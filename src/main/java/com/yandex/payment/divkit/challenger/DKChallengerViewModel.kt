/*
 * Runs an SBP token verification challenge. startChallenge stores the challenge info and token,
 * starts a coroutine that fetches DivKit layout data and publishes it together with a theme
 * variable, and then either starts a countdown or marks the screen active. Entered codes go to the
 * card binding API's verifySbpToken, and submitCallback turns the result into a status update, a
 * dismiss event or an error message. A resend is allowed only while the view state is active; it
 * switches the state to inactive until resendCallback starts a new countdown or restores the
 * active state. startChallenge must run first, because every request reads the destination and
 * token id from the fields it sets.
 */
package com.yandex.payment.divkit.challenger

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.yandex.div2.DivData
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.SbpChallengeInfo
import com.yandex.payment.sdk.core.data.SbpChallengeResultInfo
import com.yandex.payment.sdk.core.utils.orFalse
import com.yandex.payment.sdk.core.utils.toSafeString
import com.yandex.payment.sdk.core.utils.valueOrZero
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import unnamed.CodeResendInfo
import unnamed.DivParsingEnvironment
import unnamed.DivState
import unnamed.PaymentEventReporter
import unnamed.FetchChallengerScreenUseCase
import unnamed.MutableLiveEvent
import unnamed.PaymentCallback
import unnamed.PaymentFacade
import unnamed.ResIdProvider

class DKChallengerViewModel(
    private val fetchChallengerScreenUseCase: FetchChallengerScreenUseCase,
    private val eventReporter: PaymentEventReporter,
    private val resIdProvider: ResIdProvider,
    private val paymentApi: PaymentFacade
) : ViewModel() {

    /**
     * Both this field and sbpToken are assigned only in startChallenge and are null before that
     * call. getDestination and getTokenCode pass them through toSafeString.
     */
    private var challengeInfo: SbpChallengeInfo? = null
    private var sbpToken: PaymentMethod.SbpToken? = null
    /**
     * Only one timer is tracked at a time. startCountdown cancels the previous timer before
     * replacing it, and cancelTimer clears the reference.
     */
    private var countDownTimer: CountDownTimer? = null

    private val eventFlow = MutableLiveEvent<ViewEvent>()

    /**
     * Passed to the fetch use case. It reports each parsing exception to analytics, using toString
     * when the exception has no message.
     */
    private val errorHandler = DivParsingEnvironment({ error: Exception ->
        eventReporter.report(PaymentAnalyticsProvider.events.errorOccurred(error.message ?: error.toString()))
    })

    private var isLightTheme = true

    /**
     * replay = 1 lets a collector that subscribes after the fetch has finished still receive the
     * latest layout. The extra buffer slot lets an emission proceed without waiting for slow
     * collectors.
     */
    private val divDataFlow = MutableSharedFlow<DivState>(replay = 1, extraBufferCapacity = 1)

    private val statusFlow = MutableLiveEvent<SbpChallengeResultInfo.SbpChallengeStatus>()

    /**
     * The state starts as active, so a resend is possible even before any timer has run.
     */
    private val viewStateFlow = MutableLiveEvent<ViewState>(ViewState.ActiveState)

    private var attemptsLeft = 10

    private val submitCallback = object : PaymentCallback<SbpChallengeResultInfo, PaymentKitError> {
        override fun onError(error: PaymentKitError) {
            eventFlow.setValue(ViewEvent.ErrorEvent(error))
        }

        override fun onSuccess(value: SbpChallengeResultInfo) {
            // With zero attempts left and a non-final status, the user cannot try again. The
            // exhausted title and subtitle are shown, and neither attemptsLeft nor the status is
            // updated.
            if (value.attemptsLeft == 0 && !value.status.isFinal) {
                eventReporter.report(PaymentAnalyticsProvider.events.statusRequested(getDestination()))
                emitEvent(
                    ViewEvent.TitleSubtitleEvent(
                        resIdProvider.attemptsExhaustedTitle(),
                        resIdProvider.attemptsExhaustedSubtitle()
                    )
                )
            } else {
                eventReporter.report(
                    PaymentAnalyticsProvider.events
                        .verificationResultReported(value.status.isFinal, getDestination())
                )
                attemptsLeft = value.attemptsLeft
                statusFlow.setValue(value.status)
                // A final status closes the screen. A non-final status with attempts remaining
                // shows the wrong code or wrong amount message.
                if (value.status.isFinal) {
                    emitDismiss()
                } else {
                    emitErrorMessage()
                }
            }
        }
    }

    private val resendCallback = object : PaymentCallback<CodeResendInfo, PaymentKitError> {
        override fun onError(error: PaymentKitError) {
            // If the resend fails, the view returns to the active state and any timer is
            // cancelled, so the user can request a resend again.
            setActiveState()
            eventFlow.setValue(ViewEvent.ErrorMessageEvent(resIdProvider.resendErrorMessage()))
        }

        override fun onSuccess(value: CodeResendInfo) {
            // toLongOrNull yields null for a non-numeric string, and startTimer then has no
            // positive time left, so it switches to TooManyAttemptsState.
            startTimer(value.denyResendUntil.toLongOrNull())
        }
    }

    val divData: SharedFlow<DivState>
        get() = divDataFlow

    val viewState: LiveData<ViewState>
        get() = viewStateFlow

    val events: LiveData<ViewEvent>
        get() = eventFlow

    val status: LiveData<SbpChallengeResultInfo.SbpChallengeStatus>
        get() = statusFlow

    // Inserts a dot after the first character of a three-character code, otherwise after the second.
    private fun submitFormattedCode(code: String) {
        // Example: "123" becomes "1.23" and "1234" becomes "12.34". The code needs at least two
        // characters, because insertDot takes a substring up to the given position.
        submitCode(if (code.length == 3) insertDot(code, 1) else insertDot(code, 2))
    }

    private fun insertDot(code: String, position: Int): String {
        val firstPart = code.substring(0, position)
        val lastPart = code.substring(position)
        return "$firstPart.$lastPart"
    }

    private fun submitCode(code: String) {
        eventReporter.report(PaymentAnalyticsProvider.events.statusRequested(getDestination()))
        // Without challengeInfo, nothing is sent, although verificationRequested has
        // already been reported.
        challengeInfo?.let { challengeInfo ->
            challengeInfo.method.let { method ->
                paymentApi.getCardBindingApi().verifySbpToken(
                    getTokenCode(),
                    getDestination(),
                    code,
                    method,
                    submitCallback
                )
            }
        }
    }

    fun onCodeEntered(code: String) {
        // Timed challenges send the code exactly as typed. Other challenges send the dotted,
        // amount-style form.
        if (challengeInfo?.isTimed.orFalse()) {
            submitCode(code)
        } else {
            submitFormattedCode(code)
        }
    }

    private fun isActive(): Boolean {
        return viewStateFlow.value == ViewState.ActiveState
    }

    fun resend() {
        // Resend requests are ignored while the view is inactive or in the too-many-attempts
        // state, so requests cannot overlap.
        if (!isActive()) return
        eventReporter.report(PaymentAnalyticsProvider.events.verificationSent(getDestination()))
        // The state is set to inactive before the request starts, so repeated taps are dropped
        // until a callback changes the state.
        viewStateFlow.setValue(ViewState.InactiveState)
        paymentApi.getCardBindingApi().requestCodeResend(getTokenCode(), getDestination(), resendCallback)
    }

    fun startChallenge(
        isLightTheme: Boolean,
        info: SbpChallengeInfo,
        token: PaymentMethod.SbpToken
    ): ChallengerScreens.ChallengeScreen {
        eventReporter.report(
            PaymentAnalyticsProvider.events.tokenVerificationStarted(
                token.id,
                info.verificationId
            )
        )
        this.isLightTheme = isLightTheme
        this.challengeInfo = info
        this.sbpToken = token
        // The fetch runs asynchronously, so the layout arrives later through divData. The timer or
        // active state below is set right away.
        loadAndShowDivJson(info, token)
        if (info.isTimed) {
            startTimer(info.expiresAt)
        } else {
            setActiveState()
        }
        // The screen type is chosen from the method and the code format of the challenge.
        return info.resolveScreenType()
    }

    fun setActiveState() {
        // The timer is cancelled first, so a pending onFinish cannot change the state again later.
        cancelTimer()
        viewStateFlow.setValue(ViewState.ActiveState)
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Stops the timer so that it does not keep calling back into a cleared view model.
     */
    override fun onCleared() {
        cancelTimer()
        super.onCleared()
    }

    private fun startCountdown(expiresIn: Long) {
        countDownTimer?.cancel()
        countDownTimer = ChallengeCountdownTimer(
            millisInFuture = expiresIn,
            viewModel = this
        ).start()
    }

    // expiresAt is given in epoch seconds
    private fun startTimer(expiresAt: Long?) {
        // Example: expiresAt 1000 and a current time of 970400 ms. Integer division gives 970, so
        // 30 seconds remain and the countdown runs for (30 + 1) * 1000 = 31000 ms. Zero or
        // negative time goes to TooManyAttemptsState.
        val actualTimeRemaining = expiresAt?.let { it - Date().time / 1000L }.valueOrZero()
        if (actualTimeRemaining > 0) {
            startCountdown((actualTimeRemaining + 1) * 1000)
        } else {
            viewStateFlow.setValue(ViewState.TooManyAttemptsState)
        }
    }

    private fun getDestination(): String {
        return challengeInfo?.verificationId.toSafeString()
    }

    private fun getTokenCode(): String {
        return sbpToken?.id.toSafeString()
    }

    private fun loadAndShowDivJson(
        info: SbpChallengeInfo,
        token: PaymentMethod.SbpToken
    ) {
        viewModelScope.launch {
            val divData = fetchChallengerScreenUseCase.fetch(info, token, errorHandler)
            emitDivData(divData)
        }
    }

    private suspend fun emitDivData(divData: DivData) {
        // The theme flag is passed as the variable "isLightTheme" with the value "true" or
        // "false". The value is read when the layout is emitted, not when the fetch starts.
        divDataFlow.emit(DivState(divData, listOf("isLightTheme" to isLightTheme.toString())))
    }

    fun emitDismiss() {
        eventFlow.setValue(ViewEvent.DismissEvent)
    }

    fun emitErrorMessage() {
        // Timed challenges expect a code, so they get the wrong code message. The others get the
        // wrong amount message.
        val error = if (challengeInfo?.isTimed.orFalse())
            ViewEvent.ErrorMessageEvent(resIdProvider.wrongCodeMessage())
        else
            ViewEvent.ErrorMessageEvent(resIdProvider.wrongAmountMessage())
        eventFlow.setValue(error)
    }

    private fun emitEvent(event: ViewEvent) {
        eventFlow.setValue(event)
    }

    companion object {
        fun SbpChallengeInfo.resolveScreenType(): ChallengerScreens.ChallengeScreen {
            return when {
                // An SMS method always selects the SMS screen. Otherwise, a code format whose
                // first dot is at index 1, such as "X.XX", selects the push screen.
                method == SbpChallengeInfo.SbpChallengeMethod.SmsChallenge ->
                    ChallengerScreens.ChallengeScreen.SmsScreen
                codeFormat.toSafeString().indexOf(".") == 1 ->
                    ChallengerScreens.ChallengeScreen.PushScreen
                else ->
                    ChallengerScreens.ChallengeScreen.OtherScreen
            }
        }
    }

    /**
     * stateName holds a plain string label for each state.
     */
    sealed class ViewState(val stateName: String) {
        object ActiveState : ViewState("active")
        object TooManyAttemptsState : ViewState("too_many_attempts")
        object InactiveState : ViewState("inactive")
    }

    sealed interface ViewEvent {
        object DismissEvent : ViewEvent
        class TitleSubtitleEvent(val titleResId: Int, val subtitleResId: Int) : ViewEvent
        class ErrorMessageEvent(val messageResId: Int) : ViewEvent
        class ErrorEvent(val error: PaymentKitError) : ViewEvent
    }

    /**
     * Ticks once every 1000 ms. Each tick keeps the view inactive, and onFinish calls
     * setActiveState, which also drops the timer reference.
     */
    private class ChallengeCountdownTimer(
        millisInFuture: Long,
        private val viewModel: DKChallengerViewModel
    ) : CountDownTimer(millisInFuture, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // As a nested class, the timer can reach the private state flow of the view model
            // directly.
            viewModel.viewStateFlow.setValue(ViewState.InactiveState)
        }

        override fun onFinish() {
            viewModel.setActiveState()
        }
    }
}

/*
 * Coordinates a two-step card entry screen. CardInput state changes set the action button's title
 * and enabled state, and button clicks either move past the number step or, once the details are
 * valid, start the subclass's processPayment. connectUi wires the views, and until it runs the
 * nullable view fields turn screen, button and 3-D Secure updates into no-ops. Subclasses report
 * outcomes through onError, onCardBound and onPollingResult, and each of these also clears the 3-D
 * Secure view. challengeListener3 exposes the 3-D Secure delegate, which shows challenge URLs and
 * resets the input on cancel.
 */
package com.yandex.payment.sdk.datasource.bind

import android.net.Uri
import com.yandex.payment.sdk.core.data.BoundCard
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.datasource.bind.interfaces.CardButtonTitle
import com.yandex.payment.sdk.ui.CardInput
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider
import unnamed.ChallengeInfo
import unnamed.PaymentEventReporter
import unnamed.PaymentResultListener
import unnamed.StateListener
import unnamed.StateRenderer
import unnamed.ThreeDsDelegate
import unnamed.toAnalyticsMode

internal abstract class CardInputMediator(
    private val eventReporter: PaymentEventReporter
) {

    private var cardInput: CardInput? = null
    private var screen: StateListener? = null
    private var button: PaymentResultListener? = null
    private var web3dsView: StateRenderer? = null
    /**
     * Last state reported by the card input. It starts at CARD_NUMBER, which matches the
     * Disabled(ShowNext) button that connectUi sets.
     */
    private var state: CardInput.State = CardInput.State.CARD_NUMBER

    /**
     * Only onFinished, onUrl and onCancel do anything; the other callbacks are ignored.
     * Before connectUi the views are null, so these calls do nothing.
     */
    private val challengeListener = object : ThreeDsDelegate {
        override fun onChallengeType(challengeType: String) {
        }

        override fun onFinished() {
            web3dsView?.render(StateRenderer.State.EmptyState)
        }

        override fun onMobileChallenge(mobilePaymentChallenge: ChallengeInfo) {
        }

        override fun onUrl(url: Uri) {
            web3dsView?.render(StateRenderer.State.UriState(url))
        }

        override fun onDone() {
        }

        override fun onCancel() {
            cardInput?.reset()
        }
    }

    /**
     * Public read access to the private 3-D Secure delegate, so a caller can hand it to whatever
     * drives the challenge flow.
     */
    val challengeListener3
        get() = challengeListener

    /**
     * Runs on every card input state change. It stores the state so that handleButtonClick can
     * branch on it, then refreshes the button from it.
     */
    private fun setState(state: CardInput.State) {
        this.state = state
        updateButton()
    }

    private fun handleButtonClick() {
        // The click listener is attached only in connectUi, after cardInput is assigned, so this
        // throws only if that wiring is bypassed.
        val cardInput = this.cardInput ?: throw IllegalStateException("Null card input")
        // Only the two valid states accept a click. The other two states give the button a
        // Disabled state, so a click in either of them throws.
        when (state) {
            CardInput.State.CARD_NUMBER_VALID -> {
                eventReporter.report(
                    PaymentAnalyticsProvider.events.nextButtonClicked(cardInput.mode.toAnalyticsMode())
                )
                cardInput.clear()
            }

            CardInput.State.CARD_DETAILS_VALID -> {
                eventReporter.report(
                    PaymentAnalyticsProvider.events.processButtonClicked(cardInput.mode.toAnalyticsMode())
                )
                processPayment()
            }

            else -> throw IllegalStateException("Illegal card input state")
        }
    }

    open fun connectUi(
        cardInput: CardInput,
        button: PaymentResultListener,
        web3dsView: StateRenderer,
        screen: StateListener
    ) {
        this.cardInput = cardInput
        cardInput.setOnStateChangeListener { setState(it) }
        // Sets the initial look explicitly, because no state change has been delivered to a stored
        // button yet.
        button.setState(PaymentResultListener.PaymentResult.Disabled(CardButtonTitle.ShowNext))
        button.setOnClickListener { handleButtonClick() }
        this.button = button
        this.web3dsView = web3dsView
        // The screen gets Idle before it is stored. Any showLoading call made before connectUi
        // reached no screen at all.
        screen.onStateChanged(StateListener.SdkState.Idle)
        this.screen = screen
    }

    abstract fun processPayment()

    /**
     * Error, card bound and polling results all hide the 3-D Secure view first, so no challenge
     * page stays over the final screen state.
     */
    protected fun onError(error: PaymentKitError) {
        web3dsView?.render(StateRenderer.State.EmptyState)
        screen?.onStateChanged(StateListener.SdkState.Error(error))
    }

    /**
     * The button stays Loading until the next card input state change calls updateButton again.
     */
    protected fun showLoading() {
        screen?.onStateChanged(StateListener.SdkState.Loading)
        button?.setState(PaymentResultListener.PaymentResult.Loading)
    }

    protected fun onCardBound(card: BoundCard) {
        web3dsView?.render(StateRenderer.State.EmptyState)
        screen?.onStateChanged(StateListener.SdkState.CardBound(card))
    }

    protected fun onPollingResult(result: PaymentPollingResult) {
        web3dsView?.render(StateRenderer.State.EmptyState)
        screen?.onStateChanged(StateListener.SdkState.PollingFinished(result))
    }

    protected fun updateButton() {
        button?.setState(createButtonState(state))
    }

    /**
     * Maps each state to a button: valid states enable it, the others disable it, number states
     * show ShowNext and detail states show ShowProcess. For example, CARD_DETAILS gives
     * Disabled(ShowProcess). The when has no else, so a new CardInput.State value needs a branch
     * here.
     */
    protected open fun createButtonState(
        state: CardInput.State
    ): PaymentResultListener.PaymentResult {
        return when (state) {
            CardInput.State.CARD_DETAILS -> PaymentResultListener.PaymentResult.Disabled(
                CardButtonTitle.ShowProcess
            )

            CardInput.State.CARD_DETAILS_VALID -> PaymentResultListener.PaymentResult.Enabled(
                CardButtonTitle.ShowProcess
            )

            CardInput.State.CARD_NUMBER -> PaymentResultListener.PaymentResult.Disabled(
                CardButtonTitle.ShowNext
            )

            CardInput.State.CARD_NUMBER_VALID -> PaymentResultListener.PaymentResult.Enabled(
                CardButtonTitle.ShowNext
            )
        }
    }
}

/*
 * Runs a card-entry form with a card number field, an expiry date field and a CVN field, moving it
 * through four CardInput.State values. The number field's width is animated as the form moves
 * between the number stage and the details stage. The field callbacks set up in init feed
 * advanceToDetails, refreshDetails and updateErrorState, and every state change goes through
 * transitionTo. transitionTo starts the expand or collapse animation, moves focus, and tells the
 * state listener before it stores the new state. The caller sets the listeners after construction,
 * and any event raised before then is dropped by the null-safe calls.
 */
package com.yandex.payment.divkit.bind.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.yandex.payment.sdk.core.data.CardPaymentSystem
import com.yandex.payment.sdk.ui.CardInput
import com.yandex.payment.sdk.ui.logic.b
import com.yandex.xplat.payment.sdk.BankName
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.TextFieldNameForAnalytics
import com.yandex.xplat.payment.sdk.d
import com.yandex.xplat.payment.sdk.f
import unnamed.CardInputBinding
import unnamed.CardPaymentSystemMapper
import unnamed.CardScanner
import unnamed.CardValidators
import unnamed.DimenIds
import unnamed.IntegerIds

internal class DKCardInputViewController(
    private val binding: CardInputBinding,
    validators: CardValidators,
    cameraCardScanner: CardScanner?,
    private val enableDebranding: Boolean,
    private val noCvvMirEnabled: Boolean,
) {

    private val cardNumberInput = binding.cardNumberInput
    private var expirationDateInput = binding.expirationDateInput
    private var cvnInput = binding.cvnInput

    /**
     * Allows the scanner icon to show. The icon also needs the number field to be empty, or the
     * clear icon to be hidden.
     */
    private var scannerVisible = false

    /**
     * Starts at CARD_NUMBER, and only transitionTo writes it afterwards.
     */
    private var state = CardInput.State.CARD_NUMBER

    private var errorStateListener: ((ValidationState) -> Unit)? = null
    private var paymentSystemListener: ((CardPaymentSystem) -> Unit)? = null
    private var cardNumberListener: ((String?) -> Unit)? = null
    private var stateChangeListener: ((CardInput.State, CardInput.State) -> Unit)? = null
    private var eventListener: ((b) -> Unit)? = null

    /**
     * The time in milliseconds used by both width animations and by the delay in setCardData.
     */
    private val animationDuration = binding.root.resources.getInteger(IntegerIds.ANIMATION_DURATION).toLong()

    private val token = Token()

    /**
     * Holds the running width animation so that cancelWidthAnimation can stop it before a new one
     * starts.
     */
    private var widthAnimator: ValueAnimator? = null

    private val scannerImageView: ImageView
    private val clearInputView: ImageView

    private var saveCard = false

    init {
        scannerImageView = binding.cardNumberInput.scannerImageView
        clearInputView = binding.cardNumberInput.clearInputView

        cardNumberInput.setEnableDebranding(enableDebranding)
        cardNumberInput.setValidator(validators.numberValidator)

        // A finished number moves the form to CARD_NUMBER_VALID and reports d.c(cardNumber). An
        // unfinished one moves it back to CARD_NUMBER and reports null, so the listener can drop a
        // number it was given earlier.
        cardNumberInput.setOnFinish { isFinished ->
            if (isFinished) {
                eventListener?.invoke(b.a(TextFieldNameForAnalytics.CARD_NUMBER))
                transitionTo(CardInput.State.CARD_NUMBER_VALID)
                cardNumberListener?.invoke(d.c(cardNumberInput.cardNumber))
            } else {
                transitionTo(CardInput.State.CARD_NUMBER)
                cardNumberListener?.invoke(null)
            }
        }
        // The clear icon shows whenever there is text, and the scanner icon shows only when the
        // field is empty, so the two never show at the same time.
        cardNumberInput.setOnEmpty { isEmpty ->
            clearInputView.visibility = if (isEmpty) View.GONE else View.VISIBLE
            scannerImageView.visibility = if (isEmpty && scannerVisible) View.VISIBLE else View.GONE
        }
        // The card type goes to the CVN field, and the payment system mapped from cardType.e()
        // goes to the payment system listener.
        cardNumberInput.setOnCardTypeChangedListener { cardType: f ->
            cvnInput.setCardType(cardType)
            paymentSystemListener?.invoke(CardPaymentSystemMapper.toCardPaymentSystem(cardType.e()))
        }
        cardNumberInput.setOnFocus {
            // The transition is posted to the main looper, so it runs after the focus callback
            // returns and reads isValid at that later point. Coming back from the details stage
            // this collapses the form.
            Handler(Looper.getMainLooper()).post {
                transitionTo(
                    if (cardNumberInput.isValid) CardInput.State.CARD_NUMBER_VALID
                    else CardInput.State.CARD_NUMBER
                )
            }
        }
        cardNumberInput.setCallback {
            updateErrorState()
        }
        cardNumberInput.setOnKeyboardAction {
            advanceToDetails()
        }
        expirationDateInput.setValidator(validators.expirationDateValidator)
        // Focus jumps to the CVN field only when the date is both valid and finished.
        // refreshDetails runs on every change, so a date that is only partly typed leaves the form
        // in CARD_DETAILS.
        expirationDateInput.setCallback { isFinished ->
            val expirationDateValid = expirationDateInput.isValid
            if (expirationDateValid && isFinished) {
                cvnInput.focus()
            }
            if (expirationDateValid) {
                eventListener?.invoke(b.a(TextFieldNameForAnalytics.EXPIRATION_DATE))
            }
            refreshDetails()
        }
        expirationDateInput.setOnKeyboardAction {
            cvnInput.focus()
        }
        cvnInput.setValidator(validators.cvnValidator)
        cvnInput.setNoCvvMirEnabled(noCvvMirEnabled)
        // Any CVN change re-checks all three fields. A valid CVN with an invalid date therefore
        // gives CARD_DETAILS, not CARD_DETAILS_VALID.
        cvnInput.setCallback {
            if (cvnInput.isValid) {
                eventListener?.invoke(b.a(TextFieldNameForAnalytics.CVN))
            }
            refreshDetails()
        }
        // Makes the clear icon match a number that is already present when the controller is
        // built.
        clearInputView.visibility = if (cardNumberInput.cardNumber.isNotEmpty()) View.VISIBLE else View.GONE
        clearInputView.setOnClickListener { onClearClick(it) }

        scannerVisible = false
        scannerImageView.visibility = View.GONE
        scannerImageView.setOnClickListener { onScannerClick(it) }
    }

    /**
     * Works only from CARD_NUMBER_VALID; from CARD_NUMBER the call does nothing. If both detail
     * fields are still valid from earlier, for example after the user went back to edit the
     * number, the form goes straight to CARD_DETAILS_VALID.
     */
    fun advanceToDetails() {
        if (state != CardInput.State.CARD_NUMBER_VALID) {
            return
        }
        if (expirationDateInput.isValid && cvnInput.isValid) {
            transitionTo(CardInput.State.CARD_DETAILS_VALID)
            cvnInput.focus()
        } else {
            transitionTo(CardInput.State.CARD_DETAILS)
            updateErrorState()
        }
    }

    /**
     * The detail fields are emptied first, then the form returns to CARD_NUMBER, which collapses
     * it when coming from the details stage, and only then is the number field reset.
     */
    fun reset() {
        expirationDateInput.clear()
        cvnInput.clear()
        transitionTo(CardInput.State.CARD_NUMBER)
        cardNumberInput.reset()
    }

    fun setPaymentSystemListener(p: ((CardPaymentSystem) -> Unit)?) {
        paymentSystemListener = p
    }

    fun setErrorStateListener(n: ((ValidationState) -> Unit)?) {
        errorStateListener = n
    }

    /**
     * The same listener is attached to all three fields. It is also kept for the validity events
     * this controller sends itself.
     */
    fun setEventListener(listener: (b) -> Unit) {
        cardNumberInput.setInputEventListener { listener(it) }
        expirationDateInput.setInputEventListener { listener(it) }
        cvnInput.setInputEventListener { listener(it) }
        eventListener = listener
    }

    fun setHelpCallback(helpCallback: (Int) -> Unit) {
        cvnInput.setHelpCallback(helpCallback)
    }

    fun setCardNumberListener(o: ((String?) -> Unit)?) {
        cardNumberListener = o
    }

    /**
     * At the details stage the fields are cleared and the form collapses, and the new data is
     * applied only after animationDuration, once the collapse has had time to run. For example,
     * with a duration of 300, the card and date are set 300 ms later. At the number stage they are
     * applied at once.
     */
    fun setCardData(card: String, date: String) {
        if (state == CardInput.State.CARD_DETAILS || state == CardInput.State.CARD_DETAILS_VALID) {
            expirationDateInput.clear()
            cvnInput.clear()
            cardNumberInput.clear()
            transitionTo(CardInput.State.CARD_NUMBER)
            Handler(Looper.getMainLooper()).postDelayed({
                applyDelayedCardData(card, date)
            }, animationDuration)
        } else {
            applyCardData(card, date)
        }
    }

    fun setStateListener(m: ((CardInput.State, CardInput.State) -> Unit)?) {
        stateChangeListener = m
    }

    fun setSaveCard(r: Boolean) {
        saveCard = r
    }

    /**
     * At CARD_DETAILS, focus goes to the first field that still needs input: the date if it is
     * invalid, otherwise the CVN.
     */
    fun focusCurrentField() {
        when (state) {
            CardInput.State.CARD_NUMBER -> {
                cardNumberInput.focus()
            }
            CardInput.State.CARD_NUMBER_VALID -> {
                cardNumberInput.focus()
            }
            CardInput.State.CARD_DETAILS_VALID -> {
                cvnInput.focus()
            }
            CardInput.State.CARD_DETAILS -> {
                if (expirationDateInput.isValid) {
                    cvnInput.focus()
                } else {
                    expirationDateInput.focus()
                }
            }
        }
    }

    /**
     * Returns null unless all three fields are valid. The bank is always set to UnknownBank and
     * saveCard is copied as it stands.
     */
    fun getNewCard(): NewCard? {
        if (!cardNumberInput.isValid || !expirationDateInput.isValid || !cvnInput.isValid) {
            return null
        }
        return NewCard(
            cardNumberInput.cardNumber,
            expirationDateInput.expirationMonth,
            expirationDateInput.expirationYear,
            cvnInput.cvn,
            saveCard,
            BankName.UnknownBank
        )
    }

    fun getPaymentSystemListener(): ((CardPaymentSystem) -> Unit)? = paymentSystemListener

    fun getState(): CardInput.State = state

    fun getCardNumberListener(): ((String?) -> Unit)? = cardNumberListener

    /**
     * A number error counts only at the number stage. For example, at CARD_DETAILS with both the
     * CVN and the date in error, the result is WrongDateCvv even if the number also has an error.
     * With no errors the listener gets None, which lets it clear an earlier error.
     */
    private fun updateErrorState() {
        val cvnError = cvnInput.hasError
        val expError = expirationDateInput.hasError
        val cardError = cardNumberInput.hasError

        val newState = if (isCardNumberStage() && cardError) {
            ValidationState.WrongNumber
        } else if (cvnError && expError) {
            ValidationState.WrongDateCvv
        } else if (cvnError) {
            ValidationState.WrongCvv
        } else if (expError) {
            ValidationState.WrongDate
        } else {
            ValidationState.None
        }

        errorStateListener?.invoke(newState)
    }

    private fun isCardNumberStage(): Boolean = state == CardInput.State.CARD_NUMBER || state == CardInput.State.CARD_NUMBER_VALID

    /**
     * CARD_DETAILS_VALID needs all three fields valid, including the number.
     */
    private fun refreshDetails() {
        val newState = if (cardNumberInput.isValid && expirationDateInput.isValid && cvnInput.isValid) {
            CardInput.State.CARD_DETAILS_VALID
        } else {
            CardInput.State.CARD_DETAILS
        }
        transitionTo(newState)
        updateErrorState()
    }

    /**
     * For example, CARD_NUMBER_VALID to CARD_DETAILS expands the form and focuses a detail field,
     * and CARD_DETAILS_VALID to CARD_NUMBER collapses it. A move within one stage, such as
     * CARD_NUMBER to CARD_NUMBER_VALID, only updates the state and tells the listener.
     */
    private fun transitionTo(newState: CardInput.State) {
        val oldState = this.state
        // A repeated state returns early, so the listener is not called again and no animation
        // restarts.
        if (newState == oldState) return

        val toAtDetails = newState == CardInput.State.CARD_DETAILS || newState == CardInput.State.CARD_DETAILS_VALID
        val fromAtInput = oldState == CardInput.State.CARD_NUMBER || oldState == CardInput.State.CARD_NUMBER_VALID

        if (toAtDetails && fromAtInput) {
            expandCardNumber()
            cardNumberInput.finish()
            if (expirationDateInput.isValid) {
                cvnInput.focus()
            } else {
                expirationDateInput.focus()
            }
        } else if (!toAtDetails && !fromAtInput) {
            collapseCardNumber()
        }

        // The listener gets the old state and then the new one. It runs before the field is
        // written, so getState() called inside the listener still returns the old state.
        stateChangeListener?.invoke(this.state, newState)
        this.state = newState
    }

    /**
     * Shows the detail fields, hides both icons and narrows the number field to NARROW_WIDTH. The
     * field is switched to MASKED only when the animation ends normally.
     */
    private fun expandCardNumber() {
        cancelWidthAnimation()
        updateFieldVisibility(true)
        if (scannerVisible) {
            scannerImageView.visibility = View.GONE
        }
        clearInputView.visibility = View.GONE

        // The width is read at the start, so an animation that was cut short carries on from the
        // width it had reached.
        val startWidth = binding.cardNumberInput.width
        val endWidth = binding.root.resources.getDimensionPixelSize(DimenIds.NARROW_WIDTH)

        val animator = ValueAnimator.ofInt(startWidth, endWidth)
        animator.duration = animationDuration
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { onExpandWidthUpdate(it) }
        widthAnimator = animator
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                val layoutParams = binding.cardNumberInput.layoutParams
                layoutParams.width = binding.root.resources.getDimensionPixelSize(DimenIds.NARROW_WIDTH)
                binding.cardNumberInput.layoutParams = layoutParams
                binding.cardNumberInput.setState(DKCardNumberInput.State.MASKED)
            }
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    // A width animation still running is stopped without its end handler, so it cannot undo the
    // next one.
    private fun cancelWidthAnimation() {
        widthAnimator?.removeAllListeners()
        widthAnimator?.cancel()
        widthAnimator = null
    }

    /**
     * Hides the detail fields, switches the number field back to FULL at once and widens it to
     * WIDE_WIDTH. When the animation ends it sets the width to MATCH_PARENT and restores the
     * icons.
     */
    private fun collapseCardNumber() {
        cancelWidthAnimation()
        updateFieldVisibility(false)
        binding.cardNumberInput.setState(DKCardNumberInput.State.FULL)

        val startWidth = binding.cardNumberInput.width
        val endWidth = binding.root.resources.getDimensionPixelSize(DimenIds.WIDE_WIDTH)

        val animator = ValueAnimator.ofInt(startWidth, endWidth)
        animator.duration = animationDuration
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { onCollapseWidthUpdate(it) }
        widthAnimator = animator
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                val layoutParams = binding.cardNumberInput.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.cardNumberInput.layoutParams = layoutParams
                clearInputView.visibility = if (binding.cardNumberInput.cardNumber.isNotEmpty()) View.VISIBLE else View.GONE
                // The scanner icon is shown only when the clear icon is hidden, the same rule the
                // empty callback follows.
                scannerImageView.visibility = if (clearInputView.visibility != View.VISIBLE && scannerVisible) View.VISIBLE else View.GONE
            }
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    private fun updateFieldVisibility(visible: Boolean) {
        // The card data is worked out again from the number currently entered, so it follows the
        // card type at the moment of each expand.
        val cardData = f.a.a(
            f.a.c(cardNumberInput.cardNumber).e(),
            noCvvMirEnabled
        )
        // Card types without a CVN hide the CVN field
        val noCvn = cardData.c() == 0

        // Hiding also hides both spacer views, so the number field has the row to itself.
        binding.expirationDateInput.visibility = if (visible) View.VISIBLE else View.GONE
        binding.cvnInput.visibility = if (visible && !noCvn) View.VISIBLE else View.GONE
        binding.expirationDateToCvnSpace.visibility = if (visible) View.VISIBLE else View.GONE
        binding.cardNumberToExpirationDateSpace.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun applyCardData(card: String, date: String) {
        cardNumberInput.setExternalPreparedNumber(card)
        expirationDateInput.setDate(date)
    }

    private fun applyDelayedCardData(card: String, date: String) {
        applyCardData(card, date)
    }

    private fun onExpandWidthUpdate(animator: ValueAnimator) {
        val layoutParams = binding.cardNumberInput.layoutParams
        // The value is an Int because the animator was built with ofInt.
        layoutParams.width = animator.animatedValue as Int
        binding.cardNumberInput.layoutParams = layoutParams
    }

    private fun onCollapseWidthUpdate(animator: ValueAnimator) {
        val layoutParams = binding.cardNumberInput.layoutParams
        layoutParams.width = animator.animatedValue as Int
        binding.cardNumberInput.layoutParams = layoutParams
    }

    /**
     * Focus goes back to the number field, whose focus callback posts a transition that matches
     * the number's validity.
     */
    private fun onClearClick(view: View) {
        cardNumberInput.clear()
        cardNumberInput.focus()
    }

    private fun onScannerClick(view: View) {
        // A scanner click has no effect here
    }


    private inner class Token
}

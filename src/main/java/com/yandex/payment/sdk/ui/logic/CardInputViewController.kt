package com.yandex.payment.sdk.ui.logic

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.yandex.payment.sdk.core.data.CardPaymentSystem
import com.yandex.payment.sdk.ui.CardInput
import com.yandex.xplat.payment.sdk.AllowedLengthRule
import com.yandex.xplat.payment.sdk.BankName
import com.yandex.xplat.payment.sdk.ConstantStringFactory
import com.yandex.xplat.payment.sdk.FieldError
import com.yandex.xplat.payment.sdk.FieldLengthRule
import com.yandex.xplat.payment.sdk.NewCard
import com.yandex.xplat.payment.sdk.TextFieldNameForAnalytics
import unnamed.CardBinder
import unnamed.CardInputViewBinding
import unnamed.CardScanner
import unnamed.CardValidators
import unnamed.LengthCheckedField
import unnamed.MonthYear
import unnamed.NumberField
import com.yandex.xplat.payment.sdk.CardPaymentSystem as XplatCardPaymentSystem

/**
 * Drives the card form (number, expiry MM/YY, CVN) through the card input's four states, as its
 * sibling DKCardInputViewController does for the server-driven form: the number stage
 * (CARD_NUMBER, CARD_NUMBER_VALID) and the details stage (CARD_DETAILS, CARD_DETAILS_VALID). The
 * number is checked by the validators and the length its payment system issues, the CVN by the
 * validators and the payment system's CVN length, the expiry by the validators.
 */
class CardInputViewController(
    binding: CardInputViewBinding,
    private val validators: CardValidators,
    private val cameraCardScanner: CardScanner?,
    private val enableDebranding: Boolean,
) {
    private val cardNumberInput = binding.cardNumberInput
    private val expirationDateInput = binding.expirationDateInput
    private val cvnInput = binding.cvnInput

    private var state = CardInput.State.CARD_NUMBER
    private var paymentSystem = XplatCardPaymentSystem.Unknown
    private var saveCard = false

    private var numberValid = false
    private var dateValid = false
    private var cvnValid = false

    private var eventListener: ((CardInputEvent) -> Unit)? = null
    private var paymentSystemListener: ((CardPaymentSystem) -> Unit)? = null
    private var maskedCardNumberListener: ((String?) -> Unit)? = null
    private var stateChangeListener: ((CardInput.State, CardInput.State) -> Unit)? = null

    init {
        watch(cardNumberInput, TextFieldNameForAnalytics.CARD_NUMBER, ::numberError) { onNumberChanged() }
        watch(expirationDateInput, TextFieldNameForAnalytics.EXPIRATION_DATE, ::dateError) { onDateChanged() }
        watch(cvnInput, TextFieldNameForAnalytics.CVN, ::cvnError) { onCvnChanged() }
    }

    fun setEventListener(listener: (CardInputEvent) -> Unit) {
        eventListener = listener
    }

    fun setCardPaymentSystemListener(listener: ((CardPaymentSystem) -> Unit)?) {
        paymentSystemListener = listener
    }

    fun setMaskedCardNumberListener(listener: ((String?) -> Unit)?) {
        maskedCardNumberListener = listener
    }

    /** The listener gets the old and the new state; a repeated state is not reported. */
    fun setOnStateChangeListener(listener: ((CardInput.State, CardInput.State) -> Unit)?) {
        stateChangeListener = listener
    }

    fun setSaveCardOnPayment(saveCard: Boolean) {
        this.saveCard = saveCard
    }

    /** Fills the number and the expiry (a scanned card); the checks run as for typed text. */
    fun setCardData(card: String, date: String) {
        cardNumberInput.setText(card)
        expirationDateInput.setText(date)
    }

    /** Empties the form and goes back to the number stage. */
    fun clear() {
        expirationDateInput.setText("")
        cvnInput.setText("")
        cardNumberInput.setText("")
        transitionTo(CardInput.State.CARD_NUMBER)
        cardNumberInput.requestFocus()
    }

    /** The form's "next": a valid number moves on to the details; otherwise nothing happens. */
    fun advanceToDetails() {
        if (state != CardInput.State.CARD_NUMBER_VALID) return
        transitionTo(if (dateValid && cvnValid) CardInput.State.CARD_DETAILS_VALID else CardInput.State.CARD_DETAILS)
        if (cardNumberInput.hasFocus()) focusCurrentField()
    }

    fun focusCurrentField() {
        when {
            state == CardInput.State.CARD_NUMBER || state == CardInput.State.CARD_NUMBER_VALID -> cardNumberInput.requestFocus()
            !dateValid -> expirationDateInput.requestFocus()
            else -> cvnInput.requestFocus()
        }
    }

    /** The entered card, or null unless all three inputs pass their checks. */
    fun getNewCard(): NewCard? {
        if (!numberValid || !dateValid || !cvnValid) return null
        val date = dateDigits()
        return NewCard(numberDigits(), date.substring(0, 2), date.substring(2, 4), cvnInput.text.toString(), saveCard, BankName.UnknownBank)
    }

    /** Back on screen: the input of the current stage takes the focus again. */
    fun onResume() {
        focusCurrentField()
    }

    /** The inputs keep their text across a pause; the camera scanner, which a pause would stop, is not held. */
    fun onPause() {
    }

    private fun numberDigits() = cardNumberInput.text.toString().filter { it.isDigit() }

    private fun dateDigits() = expirationDateInput.text.toString().filter { it.isDigit() }

    private fun numberError(): FieldError? {
        val field = NumberField(numberDigits())
        return validators.numberValidator.toPaymentItem(field) ?: AllowedLengthRule.create(paymentSystem).toPaymentItem(field)
    }

    private fun dateError(): FieldError? {
        val digits = dateDigits()
        if (digits.length != 4) return FieldError.invalid()
        return validators.expirationDateValidator.toPaymentItem(MonthYear(digits.substring(0, 2), digits.substring(2, 4)))
    }

    private fun cvnError(): FieldError? {
        val field = LengthCheckedField(cvnInput.text.toString())
        return validators.cvnValidator.toPaymentItem(field) ?: FieldLengthRule.create(paymentSystem).toPaymentItem(field)
    }

    private fun onNumberChanged() {
        val system = CardBinder.paymentSystemOf(numberDigits())
        if (system != paymentSystem) {
            paymentSystem = system
            paymentSystemListener?.invoke(CardPaymentSystem.valueOf(system.name))
        }
        val valid = numberError() == null
        val changed = valid != numberValid
        numberValid = valid
        // The CVN's length follows the payment system, so it is checked again.
        cvnValid = cvnError() == null
        // With the details shown (the form shows all three inputs), a number change keeps the
        // details stage and only decides whether it is valid.
        val details = state == CardInput.State.CARD_DETAILS || state == CardInput.State.CARD_DETAILS_VALID
        if (!changed) {
            if (details) refreshDetails()
            return
        }
        if (valid) {
            eventListener?.invoke(CardInputEvent.ScenarioCheckpoint(TextFieldNameForAnalytics.CARD_NUMBER))
            if (details) refreshDetails() else transitionTo(CardInput.State.CARD_NUMBER_VALID)
            maskedCardNumberListener?.invoke(ConstantStringFactory.maskCardNumber(numberDigits()))
        } else {
            if (details) refreshDetails() else transitionTo(CardInput.State.CARD_NUMBER)
            maskedCardNumberListener?.invoke(null)
        }
    }

    private fun onDateChanged() {
        val valid = dateError() == null
        if (valid && !dateValid) {
            eventListener?.invoke(CardInputEvent.ScenarioCheckpoint(TextFieldNameForAnalytics.EXPIRATION_DATE))
            cvnInput.requestFocus()
        }
        dateValid = valid
        refreshDetails()
    }

    private fun onCvnChanged() {
        val valid = cvnError() == null
        if (valid && !cvnValid) {
            eventListener?.invoke(CardInputEvent.ScenarioCheckpoint(TextFieldNameForAnalytics.CVN))
        }
        cvnValid = valid
        refreshDetails()
    }

    /** Any change of the expiry or the CVN puts the form in the details stage. */
    private fun refreshDetails() {
        transitionTo(
            if (numberValid && dateValid && cvnValid) CardInput.State.CARD_DETAILS_VALID else CardInput.State.CARD_DETAILS
        )
    }

    private fun transitionTo(newState: CardInput.State) {
        val oldState = state
        if (newState == oldState) return
        state = newState
        stateChangeListener?.invoke(oldState, newState)
    }

    /**
     * Reports the input's focus, its first character typed into an empty input and a refused value
     * left behind, and runs the input's check on each change.
     */
    private fun watch(input: EditText, field: TextFieldNameForAnalytics, error: () -> FieldError?, onChanged: () -> Unit) {
        input.setOnFocusChangeListener { _, focused ->
            eventListener?.invoke(CardInputEvent.FocusChanged(field, focused))
            // Focus on the number goes back to the number stage; focus on a detail moves a valid
            // number on to the details, as the form's "next" does.
            if (focused && input === cardNumberInput) {
                transitionTo(if (numberValid) CardInput.State.CARD_NUMBER_VALID else CardInput.State.CARD_NUMBER)
            } else if (focused) {
                advanceToDetails()
            }
            if (!focused && input.text.isNotEmpty()) {
                error()?.let { eventListener?.invoke(CardInputEvent.ErrorReported(it.toString())) }
            }
        }
        input.addTextChangedListener(object : TextWatcher {
            private var wasEmpty = true

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                wasEmpty = s.isNullOrEmpty()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                if (wasEmpty && !s.isNullOrEmpty()) {
                    eventListener?.invoke(CardInputEvent.FieldEdited(field))
                }
                onChanged()
            }
        })
    }
}

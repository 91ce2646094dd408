/*
 * Declares the contract for a card entry widget: its mode, listeners for state, masked number and
 * detected payment system, and the focus, clear, reset and validate actions. State runs from the
 * number step to the details step, each with a validated variant.
 */
package com.yandex.payment.sdk.ui

import com.yandex.payment.sdk.core.data.CardPaymentSystem

interface CardInput {
    enum class State {
        CARD_NUMBER, CARD_NUMBER_VALID, CARD_DETAILS, CARD_DETAILS_VALID
    }

    val mode: CardInputMode
    fun setOnStateChangeListener(listener: ((State) -> Unit)?)
    fun setMaskedCardNumberListener(listener: ((String?) -> Unit)?)
    fun setCardPaymentSystemListener(listener: ((CardPaymentSystem?) -> Unit)?)
    fun focus()
    fun clear()
    fun reset()
    fun validate()

    object CardInputDefaults {
        @JvmStatic
        fun clear(input: CardInput?) {}

        @JvmStatic
        fun validateCardAndDate(input: CardInput?, card: String, date: String) {}
    }
}

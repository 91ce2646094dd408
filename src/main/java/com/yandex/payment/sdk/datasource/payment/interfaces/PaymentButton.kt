/*
 * Single-method receiver for the payment button state, which is either enabled or disabled with a
 * reason: no selected method or an invalid CVN.
 */
package com.yandex.payment.sdk.datasource.payment.interfaces

fun interface PaymentButton {
    fun setState(paymentButtonState: PaymentButtonState)

    enum class DisableReason {
        NoSelectedMethod,
        InvalidCvn
    }

    sealed class PaymentButtonState {
        object Enabled : PaymentButtonState()
        class Disabled(val reason: DisableReason) : PaymentButtonState()
    }
}

package com.yandex.payment.sdk.bank

/** The bank's answer whether a payment from its card can go through, or what it needs first. */
data class CheckPaymentInfo(val status: Status) {
    sealed class Status {
        object Approved : Status()
        object Declined : Status()
        /** The bank is not in the host app, or promotion is off: no check was made. */
        object Unavailable : Status()
        class Conditional(val condition: Condition) : Status()
    }

    enum class Condition { TOPUP, IDENTIFICATION, KYC }
}

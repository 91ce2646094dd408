package com.yandex.payment.common.sbp

/** What an SBP (faster payments) screen does: pay, pay with a new token, or bind the token of a QR. */
sealed class SbpOperation {
    object Pay : SbpOperation()

    object NewTokenPay : SbpOperation()

    class BindSbpToken(val token: String?) : SbpOperation()
}

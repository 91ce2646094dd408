package com.yandex.passport.api

/**
 * What lies behind the progress indicator.
 */
sealed interface ProgressBackground {
    object Default : ProgressBackground
    class Custom(val background: Int) : ProgressBackground
}

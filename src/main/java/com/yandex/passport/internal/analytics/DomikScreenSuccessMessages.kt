package com.yandex.passport.internal.analytics

/**
 * The sign-in screens' success messages, by screen: the constants the screens report.
 */
object DomikScreenSuccessMessages {

    enum class ExternalAction : ScreenSuccessMessage {
        authSuccess,
    }

    enum class CallConfirm : ScreenSuccessMessage {
        successPhonishAuth,
        smsSent,
    }
}

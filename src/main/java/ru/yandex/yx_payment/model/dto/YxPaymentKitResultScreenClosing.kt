package ru.yandex.yx_payment.model.dto

import unnamed.eq4

/**
 * Constant names map one-to-one to the eq4 strings, and afterDelay keeps lower camel case.
 */
enum class YxPaymentKitResultScreenClosing {

    @eq4("hide")
    Hide,
    @eq4("manually")
    Manually,
    @eq4("afterDelay")
    AfterDelay
}

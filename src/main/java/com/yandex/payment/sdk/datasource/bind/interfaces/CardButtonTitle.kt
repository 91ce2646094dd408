/*
 * Label choice for the card input button: ShowNext on the card number step, ShowProcess on the
 * card details step.
 */
package com.yandex.payment.sdk.datasource.bind.interfaces

enum class CardButtonTitle {
    ShowNext, ShowProcess
}

/*
 * Chooses whether card input only binds a card or also pays.
 */
package com.yandex.payment.sdk.ui

enum class CardInputMode {
    BindOnly,
    PayAndBind
}

/*
 * Carries the id of the card to unbind as a Serializable value.
 */
package ru.yandex.yx_payment.model.dto

import java.io.Serializable

data class YxPaymentUnbindCardArguments(
    val cardId: String
) : Serializable

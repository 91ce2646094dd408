/*
 * Reports a card bind outcome as a status, plus a nullable card id and a nullable error.
 */
package ru.yandex.yx_payment.model.result

import com.yandex.payment.sdk.core.data.PaymentKitError
import java.io.Serializable

internal data class YxBindCardResult(
    val cardId: String?,
    val status: YxStatusResult,
    val error: PaymentKitError?
) : Serializable

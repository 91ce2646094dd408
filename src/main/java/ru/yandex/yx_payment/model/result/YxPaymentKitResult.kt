/*
 * Reports only a status and a nullable error, with no payload.
 */
package ru.yandex.yx_payment.model.result

import com.yandex.payment.sdk.core.data.PaymentKitError
import java.io.Serializable

internal data class YxPaymentKitResult(
    val status: YxStatusResult,
    val error: PaymentKitError?
) : Serializable

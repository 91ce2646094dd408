/*
 * Reports a payment status with a nullable error and a nullable selectedSbpBank string.
 */
package ru.yandex.yx_payment.model.result

import com.yandex.payment.sdk.core.data.PaymentKitError
import java.io.Serializable

internal data class YxPaymentResult(
    val status: YxStatusResult,
    val error: PaymentKitError?,
    val selectedSbpBank: String?
) : Serializable

/*
 * Reports a method selection as a status plus a nullable chosen method and error.
 */
package ru.yandex.yx_payment.model.result

import com.yandex.payment.sdk.core.data.PaymentKitError
import java.io.Serializable
import ru.yandex.yx_payment.model.dto.YxPaymentKitPayment

internal data class YxSelectMethodResult(
    val status: YxStatusResult,
    val error: PaymentKitError? = null,
    val paymentMethod: YxPaymentKitPayment?,
) : Serializable

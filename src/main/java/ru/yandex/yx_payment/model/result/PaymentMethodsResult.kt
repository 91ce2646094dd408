/*
 * Pairs a nullable list of payment methods with a nullable error; nothing here requires exactly
 * one of them to be set.
 */
package ru.yandex.yx_payment.model.result

import com.yandex.payment.sdk.core.data.PaymentKitError
import java.io.Serializable
import ru.yandex.yx_payment.model.dto.YxPaymentKitPayment

internal data class PaymentMethodsResult(
    val paymentMethods: List<YxPaymentKitPayment>?,
    val error: PaymentKitError?
) : Serializable

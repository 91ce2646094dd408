/*
 * Wraps an optional Parcelable payload with a status and an optional error, and is itself
 * Serializable.
 */
package ru.yandex.yx_payment.model.result

import android.os.Parcelable
import com.yandex.payment.sdk.core.data.PaymentKitError
import java.io.Serializable

internal data class PaymentKitResult<T : Parcelable>(
    val data: T?,
    val status: YxStatusResult,
    val error: PaymentKitError?
) : Serializable

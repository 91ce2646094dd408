/*
 * Ways to close the results screen, serialized by Gson under the given names.
 */
package ru.yandex.yx_payment.model.dto

import com.google.gson.annotations.SerializedName

enum class YxPaymentKitResultScreenClosing {

    @SerializedName("hide")
    Hide,
    @SerializedName("manually")
    Manually,
    @SerializedName("afterDelay")
    AfterDelay
}

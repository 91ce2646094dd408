/*
 * Outcome states used by the result classes; Gson writes them as success, failed and cancelled.
 */
package ru.yandex.yx_payment.model.result

import com.google.gson.annotations.SerializedName

enum class YxStatusResult {
    @SerializedName("success")
    Success,

    @SerializedName("failed")
    Failure,

    @SerializedName("cancelled")
    Cancel;
}

/*
 * Payment kit environment choices, which Gson reads and writes by their SerializedName strings.
 */
package ru.yandex.yx_payment.model.dto

import com.google.gson.annotations.SerializedName

enum class YxPaymentKitEnvironment {

    @SerializedName("release")
    Release,
    @SerializedName("debug")
    Debug,
    @SerializedName("crowdtesting")
    CrowdTesting,
    @SerializedName("miminotesting")
    MiminoTesting,
    @SerializedName("localtesting")
    LocalTesting
}

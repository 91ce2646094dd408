package ru.yandex.yx_payment.model.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** present_payment_controller: the purchase token and, optionally, the SBP option to pay with. */
class YxPaymentKitArguments : Serializable {
    var token: String = ""
        private set
    var paymentOption: PaymentOption? = null
        private set

    enum class PaymentOption {
        @SerializedName("sbp")
        Sbp,
        @SerializedName("newSbp")
        NewSbp,
    }
}

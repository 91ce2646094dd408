package ru.yandex.yx_payment.model.dto

import java.io.Serializable

/** The payer and merchant of init_sdk, and the two payment method filter switches Dart sets. */
class YxPaymentKitSettings : Serializable {
    var payer: Payer? = null
        private set
    var merchant: Merchant? = null
        private set
    var thirdFilterValue: Boolean? = null
        private set
    var fifthFilterValue: Boolean? = null
        private set

    class Payer : Serializable {
        var googlePayToken: String? = null
            private set
        var email: String? = null
            private set
        var phoneNumberInternational: String? = null
            private set
    }

    class Merchant : Serializable {
        var id: String = ""
            private set
    }
}

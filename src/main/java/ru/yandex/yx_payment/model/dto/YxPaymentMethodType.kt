/*
 * Lists the payment method kinds that Gson maps to and from JSON strings.
 */
package ru.yandex.yx_payment.model.dto

import com.google.gson.annotations.SerializedName

enum class YxPaymentMethodType {
    @SerializedName("cash")
    Cash,

    @SerializedName("card")
    Card,

    @SerializedName("googlePay")
    GooglePay,

    @SerializedName("newCard")
    NewCard,

    @SerializedName("newSbpToken")
    NewSbpToken,

    @SerializedName("sbp")
    Sbp,

    @SerializedName("sbpToken")
    SbpToken,

    @SerializedName("tinkoffCredit")
    TinkoffCredit,

    @SerializedName("yandexBank")
    YandexBank,

    @SerializedName("split")
    Split
}

/*
 * Card payment systems. Gson matches JSON strings against the SerializedName values, so renaming a
 * constant leaves the wire form unchanged, but editing an annotation does not.
 */
package ru.yandex.yx_payment.model.dto

import com.google.gson.annotations.SerializedName

enum class YxCardPaymentSystem {

    @SerializedName("americanExpress")
    AmericanExpress,
    @SerializedName("dinersClub")
    DinersClub,
    @SerializedName("discoverCard")
    DiscoverCard,
    @SerializedName("jcb")
    JCB,
    @SerializedName("humo")
    HUMO,
    @SerializedName("maestro")
    Maestro,
    @SerializedName("masterCard")
    MasterCard,
    @SerializedName("mir")
    MIR,
    @SerializedName("unionPay")
    UnionPay,
    @SerializedName("uzcard")
    Uzcard,
    @SerializedName("visa")
    Visa,
    @SerializedName("visaElectron")
    VisaElectron,
    @SerializedName("unknown")
    Unknown
}

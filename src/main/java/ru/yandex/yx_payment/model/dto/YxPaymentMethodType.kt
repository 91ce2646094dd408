package ru.yandex.yx_payment.model.dto

import unnamed.WireName

enum class YxPaymentMethodType {
    @WireName("cash")
    Cash,

    @WireName("card")
    Card,

    @WireName("googlePay")
    GooglePay,

    @WireName("newCard")
    NewCard,

    @WireName("newSbpToken")
    NewSbpToken,

    @WireName("sbp")
    Sbp,

    @WireName("sbpToken")
    SbpToken,

    @WireName("tinkoffCredit")
    TinkoffCredit,

    @WireName("yandexBank")
    YandexBank,

    @WireName("split")
    Split
}

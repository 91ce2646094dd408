package ru.yandex.yx_payment.model.dto

import unnamed.eq4

/**
 * Each constant carries its name in lower camel case in eq4. Renaming a constant does not change
 * that string.
 */
enum class YxCardPaymentSystem {

    @eq4("americanExpress")
    AmericanExpress,
    @eq4("dinersClub")
    DinersClub,
    @eq4("discoverCard")
    DiscoverCard,
    @eq4("jcb")
    JCB,
    @eq4("humo")
    HUMO,
    @eq4("maestro")
    Maestro,
    @eq4("masterCard")
    MasterCard,
    @eq4("mir")
    MIR,
    @eq4("unionPay")
    UnionPay,
    @eq4("uzcard")
    Uzcard,
    @eq4("visa")
    Visa,
    @eq4("visaElectron")
    VisaElectron,
    @eq4("unknown")
    Unknown
}

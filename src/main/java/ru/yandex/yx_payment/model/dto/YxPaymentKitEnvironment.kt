package ru.yandex.yx_payment.model.dto

import unnamed.eq4

/**
 * The eq4 strings are all lower case, so CrowdTesting maps to "crowdtesting".
 */
enum class YxPaymentKitEnvironment {

    @eq4("release")
    Release,
    @eq4("debug")
    Debug,
    @eq4("crowdtesting")
    CrowdTesting,
    @eq4("miminotesting")
    MiminoTesting,
    @eq4("localtesting")
    LocalTesting
}

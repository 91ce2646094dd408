package com.yandex.payment.divkit

/** A payment method's type as the select screen's items carry it (the backend's method names). */
enum class StringMethod(val value: String) {
    SBP_TOKEN("sbp_token"),
}

/** The bank names the select screen's logos are named after; an SBP token of an unknown bank shows UNKNOWN's placeholder. */
enum class BankNameForMethod(val value: String) {
    UNKNOWN("UnknownBank"),
}

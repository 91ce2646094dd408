package com.yandex.payment.sdk.core.utils

/** A flag of the banks' directory ("true"/"false", any case); absent or anything else is off. */
fun parseFlag(value: String?): Boolean = parseFlagOrDefault(value, false)

/** The same, with [default] where the directory gives no clear value (token binding is on unless it says not). */
fun parseFlagOrDefault(value: String?, default: Boolean = true): Boolean = when (value?.trim()?.lowercase()) {
    "true" -> true
    "false" -> false
    else -> default
}

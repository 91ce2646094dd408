package com.yandex.passport.api

/**
 * Includes or excludes accounts by one parameter's value.
 */
data class PassportParameterRule(val sign: Sign, val value: String) {
    enum class Sign { INCLUDE, EXCLUDE }
}

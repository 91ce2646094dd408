package com.yandex.passport.data.models

/**
 * Includes or excludes accounts by one parameter's value (stored form of PassportParameterRule).
 */
data class ParameterRule(val sign: Sign, val value: String) {
    enum class Sign { INCLUDE, EXCLUDE }
}

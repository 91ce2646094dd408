package com.yandex.passport.common.account

/**
 * The account's master token; null when the account lost its authorization.
 */
data class MasterToken(val value: String?) {
    val isValid: Boolean get() = !value.isNullOrEmpty()

    companion object {
        @JvmStatic
        fun from(value: String?) = MasterToken(value)
    }
}

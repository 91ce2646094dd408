package com.yandex.passport.common.account

/**
 * The account's master token; null when the account lost its authorization.
 */
data class MasterToken(val value: String?) {
    val isValid: Boolean get() = !value.isNullOrEmpty()

    /** The token as the backend issued it (sent in the authorization header). */
    fun rawValue(): String? = value

    /** The key a master token is known by to the tombstone manager: its value. */
    fun tokenKey(): String = value.orEmpty()

    companion object {
        @JvmStatic
        fun from(value: String?) = MasterToken(value)
    }
}

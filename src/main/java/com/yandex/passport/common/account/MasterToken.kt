package com.yandex.passport.common.account

import com.yandex.passport.common.exception.InvalidTokenException

/**
 * The account's master token; null when the account lost its authorization.
 */
data class MasterToken(
    /** Null for a dropped token; Java callers of the linkage code catch the [InvalidTokenException] it is declared with. */
    @get:Throws(InvalidTokenException::class) val value: String?,
) {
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

/*
 * Wraps a raw user id string; a fixed fallback value is the default id, and isDefault checks for
 * it.
 */
package com.yandex.quark.auth

import java.io.Serializable

public data class UserId(
    public val rawValue: String,
) : Serializable {
    public companion object {
        public fun default(): UserId = UserId(FALLBACK_USER_ID)

        private const val serialVersionUID: Long = 1

        private const val FALLBACK_USER_ID = "undefinedUserID"
    }

    public val isDefault: Boolean
        get() = rawValue == FALLBACK_USER_ID
}

/*
 * Wraps a token string in an inline class that only this module can construct, and converts it
 * into a ClientToken paired with a client id.
 */
package com.yandex.passport.api

import com.yandex.passport.internal.entities.ClientToken

@JvmInline
value class KPassportToken internal constructor(
    val value: String
) {
    fun isBlank(): Boolean {
        return value.isBlank()
    }

    fun toClientToken(decryptedClientId: String = ""): ClientToken {
        return ClientToken(value, decryptedClientId)
    }
}

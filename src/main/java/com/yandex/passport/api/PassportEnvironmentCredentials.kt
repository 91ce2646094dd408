package com.yandex.passport.api

import com.yandex.passport.internal.credentials.ClientCredentials

/**
 * A client's id and secret for one environment, kept in the encoded form the host app passes.
 */
interface PassportEnvironmentCredentials {
    val encryptedId: String
    val encryptedSecret: String

    companion object Factory {
        fun from(encryptedId: String, encryptedSecret: String): PassportEnvironmentCredentials =
            ClientCredentials(encryptedId, encryptedSecret)
    }
}

package com.yandex.passport.internal.entities

/**
 * An OAuth token that the backend issued for one client.
 */
data class ClientToken(val value: String, val decryptedClientId: String)

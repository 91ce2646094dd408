/*
 * Exposes a token string, required of master-token request parameters.
 */
package com.yandex.passport.data.network.core

interface TokenHolder {
    val token: String
}

package com.yandex.passport.data.models

/**
 * A reply that carries a master token.
 */
interface TokenResponse {
    val token: String
}

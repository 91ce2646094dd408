package com.yandex.passport.internal.entities

import com.yandex.passport.internal.Environment

/**
 * A login and password to sign in with on [environment]'s backend (the method bus's
 * AuthorizeByUserCredentials).
 */
data class UserCredentials(
    val environment: Environment,
    val login: String,
    val password: String,
)

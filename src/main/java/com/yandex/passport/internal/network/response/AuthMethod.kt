package com.yandex.passport.internal.network.response

/**
 * A way the backend offers to sign an account in. The first commit names only [SMS_CODE]; a social
 * provider's sign-in is marked [isSocial].
 */
enum class AuthMethod(val isSocial: Boolean = false) {
    SMS_CODE,
}

package com.yandex.passport.api

/**
 * Which account's token to get, and for which client (the SDK's own client when null).
 */
class AccountTokenProperties(
    val uid: PassportUid,
    val credentials: PassportEnvironmentCredentials? = null
)

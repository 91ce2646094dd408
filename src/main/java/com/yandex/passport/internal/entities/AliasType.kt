package com.yandex.passport.internal.entities

/**
 * The kind of an account as the backend's alias types name it (the kinds that
 * PassportAccountType.fromAlias reads from the backend's codes).
 */
enum class AliasType {
    PORTAL,
    LITE,
    SOCIAL,
    PDD,
    PHONISH,
    MAILISH,
}

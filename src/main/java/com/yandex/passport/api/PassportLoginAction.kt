package com.yandex.passport.api

/**
 * How the user came to be signed in. Its ordinal travels in the login result bundle.
 */
enum class PassportLoginAction {
    EMPTY,
    PASSWORD,
    SMS,
    SOCIAL,
    QR_ON_TV,
    CAROUSEL,
    TOKEN,
    LOGIN_RESTORE,
    MAGIC_LINK,
    REGISTRATION,
    REG_NEO_PHONISH
}

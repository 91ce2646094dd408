package com.yandex.passport.sloth.data

/** How the account signed in on the web sign-in pages. */
enum class SlothLoginAction {
    EMPTY,
    PASSWORD,
    REGISTRATION,
    MAGIC_LINK,
    SMS,
    LOGIN_RESTORE,
    REG_NEO_PHONISH,
}

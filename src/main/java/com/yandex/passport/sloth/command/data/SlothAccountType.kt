package com.yandex.passport.sloth.command.data

/** The kinds of account the web sign-in pages may offer. */
enum class SlothAccountType {
    PORTAL,
    LITE,
    SOCIAL,
    PDD,
    PHONISH,
    MAILISH,
    MUSIC_PHONISH,
    CHILDISH,
}

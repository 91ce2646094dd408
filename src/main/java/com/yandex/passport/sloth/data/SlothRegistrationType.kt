package com.yandex.passport.sloth.data

/** Which registration the web sign-in pages offer. */
enum class SlothRegistrationType {
    Portal,
    Neophonish,
    Doregish,
    Nothing,
}

package com.yandex.passport.internal.ui.domik.webam

/** Which registration the web sign-in pages offer. */
enum class WebAmRegistrationType {
    Portal,
    Neophonish,
    Doregish,
    Nothing,
}

package com.yandex.passport.internal.entities

/** The web session cookies the backend gave for the account [uid]. */
data class AuthCookie(
    val uid: Uid,
    val cookies: List<String>,
)

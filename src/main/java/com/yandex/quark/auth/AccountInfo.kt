package com.yandex.quark.auth

/** The signed-in user: the passport OAuth token and the user id. */
data class AccountInfo(val token: String, val uid: String)

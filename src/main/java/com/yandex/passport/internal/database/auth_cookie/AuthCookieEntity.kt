/*
 * Pairs an account Uid with its list of cookie strings.
 */
package com.yandex.passport.internal.database.auth_cookie

import com.yandex.passport.internal.entities.Uid

data class AuthCookieEntity(
    val uid: Uid,
    val cookies: List<String>
)

package com.yandex.passport.api

/**
 * A login or phone that the sign-in screen starts with.
 */
interface PassportIdentifier {
    val value: String
}

package com.yandex.passport.api

/**
 * An account stored on the device.
 */
interface PassportAccount {
    val uid: PassportUid
    val primaryDisplayName: String
    val isYandexoid: Boolean
    val accountType: PassportAccountType
    val login: String?
    val avatarUrl: String?
}

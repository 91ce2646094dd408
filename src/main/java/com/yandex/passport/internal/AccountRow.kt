package com.yandex.passport.internal

/**
 * An account as the device's account store keeps it: the system account name, the master token,
 * and the uid, user info and stash in their stored (string) forms.
 */
data class AccountRow(
    val name: String,
    val masterTokenValue: String?,
    val uid: String?,
    val userInfo: String?,
    val stash: String?,
)

/*
 * Read-only view of one account: name, uid, avatar URL, child flag and theme.
 */
package com.yandex.passport.api

interface PassportAccountInfo {

    fun getName(): String
    fun getUid(): PassportUid
    fun getAvatarUrl(): String
    fun isChild(): Boolean
    fun getTheme(): PassportTheme
}

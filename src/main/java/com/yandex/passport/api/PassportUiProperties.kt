/*
 * UI settings: theme, uid, progress options, extras, login, and dark and transparent flags. The
 * builder extends the same interface and adds setters for four of these values.
 */
package com.yandex.passport.api

interface PassportUiProperties {

    fun getTheme(): PassportTheme
    fun getUid(): PassportUid
    fun getProgress(): PassportProgressOptions
    fun getExtras(): Map<String, String>
    fun getLogin(): String
    fun isDarkTheme(): Boolean
    fun isTransparent(): Boolean

    /**
     * The setters return nothing and there is no build method; progress, extras and transparency
     * have no setter here.
     */
    interface PassportUiPropertiesBuilder : PassportUiProperties {

        fun setUid(uid: PassportUid)
        fun setLogin(login: String)
        fun setTheme(theme: PassportTheme)
        fun setDarkTheme(isDarkTheme: Boolean)
    }

}

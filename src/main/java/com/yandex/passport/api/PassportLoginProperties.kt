/*
 * Everything a login flow reads: theme, visual properties, filter, a preselected uid or login,
 * extra parameters and experiments, social and turbo settings, and flags. The nested builder
 * extends this interface and offers set methods, which return nothing, and with methods, which
 * return the builder for chaining. build returns the finished properties, and createBuilder
 * returns the internal LoginProperties.Builder.
 */
package com.yandex.passport.api

import com.yandex.passport.internal.properties.LoginProperties

interface PassportLoginProperties {

    fun getTheme(): PassportTheme
    fun getVisualProperties(): VisualPropertiesApi
    fun getFilter(): PassportFilter
    /**
     * The nullable getters may return null, and callers must handle that.
     */
    fun getIdentifier(): PassportIdentifier?
    fun getUid(): PassportUid?
    fun getDeviceInfo(): WebAmPropertiesApi?
    fun getClientId(): String?
    fun getAccountUpgrade(): PublicBindPhoneProperties?
    fun getAdditionalParams(): Map<String, String>
    /**
     * Separate from getLogin below; the two are distinct values.
     */
    fun getLoginHint(): String?
    fun getLogin(): String?
    fun getTrackId(): String?
    fun getExperiments(): Map<String, String>
    fun getSocialConfiguration(): PassportSocialConfiguration?
    fun getTurboAuthParams(): PassportTurboAuthParams?
    fun getSocialAuthParams(): PassportUidProperties?
    fun isAutoLogin(): Boolean
    fun isRegistrationAvailable(): Boolean
    fun isSocialAuthEnabled(): Boolean

    /**
     * Extends the properties it builds, so every getter above also works on the builder before
     * build.
     */
    interface PassportLoginPropertiesBuilder : PassportLoginProperties {

        fun setTheme(theme: PassportTheme)

        fun setFilter(filter: PassportFilter)
        /**
         * Both this and withUid accept null as well as a uid.
         */
        fun setUid(uid: PassportUid?)
        fun setLogin(login: String)
        fun setUidProperties(uidProperties: PassportUidProperties)

        fun setVisualProperties(visualProperties: VisualPropertiesApi)

        fun withFilter(filter: PassportFilter): PassportLoginPropertiesBuilder
        fun withUid(uid: PassportUid?): PassportLoginPropertiesBuilder
        fun withTheme(theme: PassportTheme): PassportLoginPropertiesBuilder
        fun withTurboAuthParams(turboAuthParams: PassportTurboAuthParams): PassportLoginPropertiesBuilder
        fun withVisualProperties(passportVisualProperties: VisualPropertiesApi): PassportLoginPropertiesBuilder
        fun withWebAmProperties(value: WebAmPropertiesApi): PassportLoginPropertiesBuilder

        fun build(): PassportLoginProperties

        companion object {

            /**
             * Callers get the internal LoginProperties.Builder behind the interface.
             */
            fun createBuilder(): PassportLoginPropertiesBuilder = LoginProperties.Builder()
        }
    }
}

package com.yandex.passport.api

import com.yandex.passport.internal.properties.WebAmProperties

interface WebAmPropertiesApi {

    fun isSocialEnabled(): Boolean

    fun isShowBackButton(): Boolean

    fun isShowCloseButton(): Boolean

    fun getHostUrl(): String

    fun isMailEnabled(): Boolean

    fun isPhoneEnabled(): Boolean

    /** Whether a social account's registration check is skipped. */
    val isSocialCheckDisabled: Boolean

    /**
     * The builder exposes the getters too, so current values can be read before build().
     */
    interface WebAmPropertiesBuilder : WebAmPropertiesApi {

        fun build(): WebAmPropertiesApi

        /**
         * @param socialEnabled false to hide social logins.
         * @see WebAmPropertiesApi.isSocialEnabled
         */
        fun setSocialEnabled(socialEnabled: Boolean)

        companion object BuilderFactory {
            // Returns a new WebAmProperties.Builder on every call.
            fun createBuilder(): WebAmPropertiesBuilder {
                return WebAmProperties.Builder()
            }
        }
    }
}

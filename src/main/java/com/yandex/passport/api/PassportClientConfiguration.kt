/*
 * Read-only client settings: app identity, credentials per environment, logging, tracking, locale,
 * network headers, URLs and feature flags. The nested builder extends the same interface, so its
 * getters can be read while values are still being set. Its setters return the builder for
 * chaining, and build returns the finished configuration.
 */
package com.yandex.passport.api

import com.yandex.passport.api.limited.LimitedPassport
import okhttp3.OkHttpClient
import java.util.Locale

interface PassportClientConfiguration {

    fun getAppName(): String
    fun getBranding(): PassportMarker
    fun getClientId(): String
    fun getClientSecret(): String
    fun getLogger(): PassportLogger
    fun getPlatform(): PassportFeatureMarker
    fun getUserAgent(): String
    fun getExtraHeaders(): Map<String, String>
    fun getTrackingPolicy(): PassportTrackingPolicy
    fun getDefaultProperties(): PassportLoginProperties
    fun getEnvironmentCredentials(): Map<PublicPassportEnvironment, PassportEnvironmentCredentials>
    fun getCredentialsByEnvironment(): Map<PublicPassportEnvironment, PassportEnvironmentCredentials>
    fun getSocialProviders(): List<PassportSocialProvider>
    fun getLocale(): Locale
    /**
     * Despite the name, this returns an OkHttpClient.Builder, not a locale.
     */
    fun getLocaleOverride(): OkHttpClient.Builder
    fun getCallbackUrl(): String
    fun getBrandingSet(): UrlMap
    fun getLocationBrandings(): Map<PassportLocation, UrlMap>
    fun getHost(): String
    fun getRedirectUrl(): String
    /**
     * Nullable, so callers must handle a missing value besides true and false.
     */
    fun getLoginSuggestion(): Boolean?
    fun getEnvironmentName(): String
    fun getPackageName(): String
    fun getScope(): String
    fun getLimitedSettings(): LimitedPassport
    fun isDebug(): Boolean
    fun isDarkTheme(): Boolean
    fun isSocialEnabled(): Boolean

    /**
     * Extends the configuration it builds, so every getter above is also available on the builder
     * before build.
     */
    interface PassportClientConfigurationBuilder : PassportClientConfiguration {

        /**
         * Each setter returns the builder, so calls can be chained and finished with build.
         */
        fun setEnvironmentCredentials(
            environment: PublicPassportEnvironment,
            credentials: PassportEnvironmentCredentials
        ): PassportClientConfigurationBuilder

        fun setLegalRulesUrl(legalRulesUrl: String): PassportClientConfigurationBuilder

        fun setLegalConfidentialUrl(legalConfidentialUrl: String): PassportClientConfigurationBuilder

        fun build(): PassportClientConfiguration
    }

}

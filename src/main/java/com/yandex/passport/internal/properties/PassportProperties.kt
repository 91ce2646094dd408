package com.yandex.passport.internal.properties

import com.yandex.passport.api.PassportClientConfiguration
import com.yandex.passport.api.PassportEnvironmentCredentials
import com.yandex.passport.api.PassportFeatureMarker
import com.yandex.passport.api.PassportLocation
import com.yandex.passport.api.PassportLogger
import com.yandex.passport.api.PassportLoginProperties
import com.yandex.passport.api.PassportMarker
import com.yandex.passport.api.PassportSocialProvider
import com.yandex.passport.api.PassportTrackingPolicy
import com.yandex.passport.api.PublicPassportEnvironment
import com.yandex.passport.api.UrlMap
import com.yandex.passport.api.limited.LimitedPassport
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.ClientCredentials
import okhttp3.OkHttpClient
import java.util.Locale

/**
 * The SDK's settings, set once at start (PassportApiFacade.setup).
 */
open class PassportProperties internal constructor(
    @JvmField protected val credentials: MutableMap<Environment, PassportEnvironmentCredentials> = LinkedHashMap(),
    @JvmField protected var legalRulesUrl: String? = null,
    @JvmField protected var legalConfidentialUrl: String? = null,
    @JvmField var backendHost: String? = null,
) : PassportClientConfiguration {

    /** An absolute web-am host to use instead of the environment's (the host sets none). */
    val webAmUrl: String? = null

    /** The sign-in's origin the web pages are told (the host sets none). */
    val origin: String? = null

    /** Whether the sign-in uses the web engine's screen (the host sets nothing: off). */
    val isSlothModeEnabled: Boolean = false

    /** Whether the app shows the SDK without the maker's logo (the account list's header; the host sets nothing: off). */
    val isWhiteLabel: Boolean = false

    fun getLegalRulesUrl(): String? = legalRulesUrl
    fun getLegalConfidentialUrl(): String? = legalConfidentialUrl

    /**
     * Whether the logout sheet offers deleting the account itself; the host configuration has no
     * setting for it, so the SDK's default holds: not offered.
     */
    fun isDeleteAccountAllowed(): Boolean = false

    fun credentialsFor(environment: PublicPassportEnvironment): PassportEnvironmentCredentials? =
        credentials[Environment.from(environment)]

    /** The client credentials set for [environment], or null when the host app set none. */
    fun getCredentials(environment: Environment): ClientCredentials? =
        credentials[environment]?.let { it as? ClientCredentials ?: ClientCredentials(it.encryptedId, it.encryptedSecret) }

    /** The application id and version that token requests name: the host app sets none here. */
    fun getAppId(): String? = null
    fun getAppVersion(): String? = null

    /** The package name and signature the backend is to know the app by; the app's own when null. */
    fun applicationPackageName(): String? = null
    fun applicationSignature(): String? = null

    override fun getAppName(): String = ""
    override fun getBranding(): PassportMarker = object : PassportMarker {}
    override fun getClientId(): String = ""
    override fun getClientSecret(): String = ""
    override fun getLogger(): PassportLogger = PassportLogger.NullLogger
    override fun getPlatform(): PassportFeatureMarker = object : PassportFeatureMarker {}
    override fun getUserAgent(): String = ""
    override fun getExtraHeaders(): Map<String, String> = emptyMap()
    override fun getTrackingPolicy(): PassportTrackingPolicy = PassportTrackingPolicy.DISABLED
    override fun getDefaultProperties(): PassportLoginProperties = LoginProperties.Builder().build()
    override fun getEnvironmentCredentials(): Map<PublicPassportEnvironment, PassportEnvironmentCredentials> = LinkedHashMap(credentials)
    override fun getCredentialsByEnvironment(): Map<PublicPassportEnvironment, PassportEnvironmentCredentials> = LinkedHashMap(credentials)
    override fun getSocialProviders(): List<PassportSocialProvider> = emptyList()
    override fun getLocale(): Locale = Locale.getDefault()
    override fun getLocaleOverride(): OkHttpClient.Builder = OkHttpClient.Builder()

    /** The builder the SDK's HTTP clients start from (the configuration's). */
    fun httpClientBuilder(): OkHttpClient.Builder = getLocaleOverride()
    override fun getCallbackUrl(): String = ""
    override fun getBrandingSet(): UrlMap = object : UrlMap {
        override val urls = emptyMap<Pair<com.yandex.passport.api.PassportUrlType, PublicPassportEnvironment>, String>()
    }
    override fun getLocationBrandings(): Map<PassportLocation, UrlMap> = emptyMap()
    override fun getHost(): String = backendHost.orEmpty()
    override fun getRedirectUrl(): String = ""
    override fun getLoginSuggestion(): Boolean? = null
    override fun getEnvironmentName(): String = ""
    override fun getPackageName(): String = ""
    override fun getScope(): String = ""
    override fun getLimitedSettings(): LimitedPassport = LimitedPassport.Disabled
    override fun isDebug(): Boolean = false
    override fun isDarkTheme(): Boolean = false
    override fun isSocialEnabled(): Boolean = true

    class Builder : PassportProperties(), PassportClientConfiguration.PassportClientConfigurationBuilder {
        override fun setEnvironmentCredentials(
            environment: PublicPassportEnvironment,
            credentials: PassportEnvironmentCredentials
        ) = apply { this.credentials[Environment.from(environment)] = credentials }

        override fun setLegalRulesUrl(legalRulesUrl: String) = apply { this.legalRulesUrl = legalRulesUrl }

        override fun setLegalConfidentialUrl(legalConfidentialUrl: String) = apply { this.legalConfidentialUrl = legalConfidentialUrl }

        override fun build(): PassportClientConfiguration =
            PassportProperties(LinkedHashMap(credentials), legalRulesUrl, legalConfidentialUrl, backendHost)
    }
}

/*
 * Builds the URLs for backend, web login pages, frontend, social, app-link and client calls, for a
 * given Environment and, in some cases, a location id. The location-aware getters go through
 * resolveUrl, which tries these sources in order and stops at the first hit: a per-location
 * override, a global override or feature-flag fallback list, a config-storage value, and finally a
 * URL built from hard-coded per-environment templates. Templates carry a %s slot, filled with a
 * top-level domain from tldFor or, for app links, with a client id. Override maps are read from
 * PropertyUpdater on every call, so each call sees their current value.
 */
package com.yandex.passport.internal.network

import com.yandex.passport.api.PassportLocation
import com.yandex.passport.api.PassportUrlType
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.url.UrlUtils as Url
import com.yandex.passport.common.util.LocationType
import com.yandex.passport.common.util.toScaleLocation
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.config.ConfigStorage
import com.yandex.passport.internal.flags.FeatureFlag
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.flags.JsonArrayFlag
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.PropertyUpdater

/**
 * Holds no state beyond the injected collaborators. Every result is computed per call and nothing
 * is cached.
 */
class BaseUrlDispatcherImpl(
    private val properties: PassportProperties,
    private val propertyUpdater: PropertyUpdater,
    private val configStorage: ConfigStorage,
    private val flagRepository: FlagRepository,
) : BaseUrlDispatcher {

    companion object {
        private const val DEFAULT_TLD = "ru"

        /**
         * Maps an environment to a host template whose %s takes a top-level domain. PRODUCTION and
         * TEAM_PRODUCTION share one template, and any other environment value throws
         * IllegalStateException via error.
         */
        fun passportUrlTemplate(environment: Environment): String = when (environment) {
            Environment.PRODUCTION -> "https://passport.yandex.%s"

            Environment.TESTING,
            Environment.TEAM_TESTING,
            -> "https://passport-test.yandex.%s"

            Environment.TEAM_PRODUCTION -> "https://passport.yandex.%s"

            Environment.RC -> "https://passport-rc.yandex.%s"
            else -> error("Unknown environment $this")
        }
    }

    /**
     * Only PRODUCTION and TESTING vary the domain by location, and every other environment gets
     * DEFAULT_TLD. A null location id is still passed to toScaleLocation, and its result decides
     * the domain.
     */
    private fun tldFor(environment: Environment, locationId: Long?): String {
        return if (environment == Environment.PRODUCTION || environment == Environment.TESTING) {
            webAmTld(locationId.toScaleLocation())
        } else {
            DEFAULT_TLD
        }
    }

    /**
     * Each non-default location contributes its enum name in lower case, so FI yields "fi" and KZ
     * yields "kz".
     */
    private fun webAmTld(locationType: LocationType): String = when (locationType) {
        LocationType.DEFAULT -> DEFAULT_TLD
        LocationType.FI -> LocationType.FI.name.lowercase()
        LocationType.KZ -> LocationType.KZ.name.lowercase()
    }

    /**
     * The %s here is filled with a client id by getClientUrl, not with a domain. The team
     * environments map to an empty template.
     */
    private fun appLinkUrlTemplate(environment: Environment): String {
        return when (environment) {
            Environment.PRODUCTION -> "https://yx%s.oauth.yandex.ru"

            Environment.TEAM_PRODUCTION,
            Environment.TEAM_TESTING,
            -> ""

            Environment.TESTING -> "https://yx%s.oauth-test.yandex.ru"

            Environment.RC -> "https://yx%s.oauth-rc.yandex.ru"
            else -> error("Unknown environment $environment")
        }
    }

    private fun buildBackendUrl(environment: Environment, locationId: Long?): String {
        val locationType = locationId.toScaleLocation()

        return when (environment) {
            Environment.PRODUCTION -> properties.backendHost
                ?.takeIf(String::isNotBlank)
                ?.let { "https://${properties.backendHost}" }
                ?: productionBackendUrl(locationType)

            Environment.TESTING -> testingBackendUrl(locationType)

            Environment.TEAM_PRODUCTION -> "https://mobileproxy-yateam.passport.yandex.net"

            Environment.RC -> "https://mobileproxy-rc.passport.yandex.net"
            Environment.TEAM_TESTING -> "https://mobileproxy-yateam-test.passport.yandex.net"
            else -> error("Unknown environment: $environment")
        }
    }

    private fun productionBackendUrl(locationType: LocationType): String = when (locationType) {
        LocationType.DEFAULT -> "https://mobileproxy.passport.yandex.net"

        LocationType.FI -> "https://mobileproxy.passport.yandex.%s".format(LocationType.FI.name.lowercase())
        LocationType.KZ -> "https://mobileproxy.passport.yandex.%s".format(LocationType.KZ.name.lowercase())
    }

    /**
     * For testing, the location goes into the subdomain instead of the domain. For example, FI
     * turns "mobileproxy-test-%s" into "mobileproxy-test-fi", and the parent domain stays the
     * same.
     */
    private fun testingBackendUrl(locationType: LocationType): String = when (locationType) {
        LocationType.DEFAULT -> "https://mobileproxy-test.passport.yandex.net"
        LocationType.FI -> "https://mobileproxy-test-%s.passport.yandex.net".format(LocationType.FI.name.lowercase())
        LocationType.KZ -> "https://mobileproxy-test-%s.passport.yandex.net".format(LocationType.KZ.name.lowercase())
    }

    /**
     * The team environments return fixed hosts with no %s, so formatting them with a domain leaves
     * them unchanged.
     */
    private fun frontendIdUrlTemplate(environment: Environment): String {
        return when (environment) {
            Environment.PRODUCTION -> "https://id.yandex.%s"
            Environment.TESTING -> "https://id-test.yandex.%s"
            Environment.TEAM_PRODUCTION -> "https://passport.yandex-team.ru"
            Environment.TEAM_TESTING -> "https://passport-test.yandex-team.ru"

            Environment.RC -> "https://id-rc.yandex.%s"
            else -> error("Unknown environment $environment")
        }
    }

    private fun frontendUrlTemplate(environment: Environment): String {
        return when (environment) {
            Environment.PRODUCTION -> "https://passport.yandex.%s"
            Environment.TESTING -> "https://passport-test.yandex.%s"
            Environment.TEAM_PRODUCTION -> "https://passport.yandex-team.ru"
            Environment.TEAM_TESTING -> "https://passport-test.yandex-team.ru"

            Environment.RC -> "https://passport-rc.yandex.%s"
            else -> error("Unknown environment $environment")
        }
    }

    private fun socialUrlTemplate(environment: Environment): String {
        return when (environment) {
            Environment.PRODUCTION -> "https://social.yandex.%s"

            Environment.TESTING -> "https://social-test.yandex.%s"

            Environment.RC -> "https://social.yandex.%s"

            Environment.TEAM_PRODUCTION, Environment.TEAM_TESTING -> ""

            else -> error("Unknown environment $environment")
        }
    }

    /**
     * Called without a location id, so pathUrl uses the tldFor rule for a null location. Unlike
     * getTrackUrl, this getter does no per-location or config-storage lookup.
     */
    override fun getBaseUrl(environment: Environment): Url {
        return overrideUrl(environment, PassportUrlType.WEBAM, FeatureFlag.StringArray.fallbackWebAm)
            ?: Url(pathUrl(environment, "/auth", null))
    }

    /**
     * Built on getFrontendIdUrl, so a FRONTEND override or fallback also becomes the base here.
     * appendEncodedPath adds the two segments without percent-encoding them.
     */
    override fun getAccountUrl(environment: Environment): Url {
        val baseUrl = getFrontendIdUrl(environment).toUri()
        return Url.fromUri(
            baseUrl.buildUpon()
                .appendEncodedPath("account-manager")
                .appendEncodedPath("plus-devices")
                .build()
        )
    }

    private fun buildFrontendIdUrl(environment: Environment, tld: String): Url {
        val url = frontendIdUrlTemplate(environment).format(tld)
        return Url(url)
    }

    private fun frontendPassportUrl(environment: Environment, tld: String): Url {
        val url = frontendUrlTemplate(environment).format(tld)
        return Url(url)
    }

    /**
     * The domain follows locationId through getFrontendPassportUrl, and "closewebview" is appended
     * to whichever base wins there.
     */
    override fun getLocationUrl(environment: Environment, locationId: Long?): Url {
        val baseUrl = getFrontendPassportUrl(environment, locationId).toUri()
        return Url.fromUri(
            baseUrl.buildUpon()
                .appendEncodedPath("closewebview")
                .build()
        )
    }

    /**
     * An explicit tld takes precedence over the location-derived one, but only in the template
     * default. The overrides and config values checked earlier in resolveUrl ignore tld.
     */
    override fun getFrontendPassportUrl(environment: Environment, locationId: Long?, tld: String?): Url {
        return resolveUrl(
            environment = environment,
            urlType = PassportUrlType.FRONTEND,
            locationId = locationId,
            flag = FeatureFlag.StringArray.fallbackFrontend,
        ) {
            frontendPassportUrl(environment, tld ?: tldFor(environment, locationId))
        }
    }

    override fun getSocialUrl(environment: Environment): Url {
        return Url("https://yandex.ru/user-id")
    }

    override fun getOAuthUrl(environment: Environment): Url {
        return overrideUrl(
            environment,
            PassportUrlType.SOCIAL,
            FeatureFlag.StringArray.fallbackSocial
        ) ?: Url(socialUrlTemplate(environment).format(DEFAULT_TLD))
    }

    override fun getMailUrl(environment: Environment): Url {
        val baseUrl = getFrontendIdUrl(environment).toUri()
        return Url.fromUri(
            baseUrl.buildUpon()
                .appendEncodedPath("iframe")
                .appendEncodedPath("personal")
                .appendEncodedPath("delete-account")
                .build()
        )
    }

    /**
     * Follows the same source chain as getBaseUrl but is location-aware, and its default path is
     * "/am" rather than "/auth". A WEBAM config value also gets "/am" appended, in configuredUrl.
     */
    override fun getTrackUrl(environment: Environment, locationId: Long?): Url {
        return resolveUrl(
            environment = environment,
            urlType = PassportUrlType.WEBAM,
            locationId = locationId,
            flag = FeatureFlag.StringArray.fallbackWebAm,
        ) {
            Url(pathUrl(environment, "/am", locationId))
        }
    }

    /**
     * Skips overrides and location entirely. The result is the frontend template with DEFAULT_TLD,
     * a fixed path, and the browser name as a query parameter.
     */
    override fun getBrowserUrl(environment: Environment, browserName: String): Url {
        return Url(frontendUrlTemplate(environment).format(DEFAULT_TLD) + "/am/push/qrbezqrlogin")
            .addQueryParam("BrowserName" to browserName)
    }

    /**
     * The BACKEND default comes from buildBackendUrl, so properties.backendHost matters only after
     * all overrides and config storage have returned null.
     */
    override fun getPassportUrl(environment: Environment, locationId: Long?): Url {
        return resolveUrl(
            environment = environment,
            urlType = PassportUrlType.BACKEND,
            locationId = locationId,
            flag = FeatureFlag.StringArray.fallbackBackend,
        ) {
            Url(buildBackendUrl(environment, locationId))
        }
    }

    /**
     * Returns the global override for a URL type and environment. When there is none, it scans the
     * flag's list and returns the first entry that passes toUrl, so invalid entries are skipped
     * and an empty list gives null.
     */
    private fun overrideUrl(
        environment: Environment,
        urlType: PassportUrlType,
        flag: JsonArrayFlag,
    ): Url? {
        // The override is looked up by the (type, environment) pair. A hit is logged at debug
        // level only when logging is enabled, and it returns early, so the flag fallbacks are not
        // consulted.
        propertyUpdater.urlOverride.value
            .resolveUrl(urlType to environment)
            ?.let { Url(it) }
            ?.let { url ->
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "urlOverride ${url.toSafeUrl()}")
                }
                return url
            }

        // Fallback urls
        return flagRepository[flag]
            .firstNotNullOfOrNull { fallbackUrl ->
                fallbackUrl.toUrl()
            }
    }

    /**
     * Looks up overrides keyed by the location wrapped in PassportLocation. Returns null when the
     * location has no entry, or when its entry has no URL for this type and environment, and
     * unlike overrideUrl it has no flag fallback.
     */
    private fun locationOverrideUrl(
        locationId: Long,
        environment: Environment,
        urlType: PassportUrlType,
    ): Url? {
        val locationOverride = propertyUpdater.locationUrlOverrides.value[PassportLocation(locationId)]
        return locationOverride?.resolveUrl(urlType to environment)?.let { Url(it) }?.also { url ->
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "urlOverride ${url.toSafeUrl()} by location $locationId")
            }
        }
    }

    /**
     * Url taken from the config storage for the given location.
     */
    @Suppress("ReturnCount")
    private fun configuredUrl(environment: Environment, urlType: PassportUrlType, locationId: Long): Url? {
        // WEBAM and FRONTEND both read the WebAm config key, but only WEBAM appends "/am". Other
        // URL types never read config, and a missing value returns null before toUrl is reached.
        val endpoint = when (urlType) {
            PassportUrlType.BACKEND -> configStorage.getConfigValue(
                environment,
                ConfigStorage.Companion.ConfigKey.Backend(locationId)
            )

            PassportUrlType.WEBAM -> configStorage.getConfigValue(
                environment,
                ConfigStorage.Companion.ConfigKey.WebAm(locationId)
            )?.let { "$it/am" }

            PassportUrlType.FRONTEND -> configStorage.getConfigValue(
                environment,
                ConfigStorage.Companion.ConfigKey.WebAm(locationId)
            )

            else -> null
        } ?: return null

        return endpoint.toUrl()
    }

    /**
     * Not location-aware. It uses only the global override or flag fallback, then the template
     * with the given tld or DEFAULT_TLD.
     */
    override fun getFrontendIdUrl(environment: Environment, tld: String?): Url {
        return overrideUrl(environment, PassportUrlType.FRONTEND, FeatureFlag.StringArray.fallbackFrontend)
            ?: buildFrontendIdUrl(environment, tld ?: DEFAULT_TLD)
    }

    /** Adds https:// when the scheme is missing; returns null for an invalid url. */
    private fun String.toUrl(): Url? {
        val url = if (startsWith("http")) Url(this) else Url("https://$this")
        return url.takeIf { it.isValid() }
    }

    /** An absolute web-am url from the properties wins over the template. */
    private fun pathUrl(environment: Environment, basePath: String, locationId: Long?): String {
        properties.webAmUrl?.let { absoluteUrl ->
            return if (!absoluteUrl.contains("://")) "https://$absoluteUrl"
            else absoluteUrl
        }
        // Otherwise the template is filled with the domain and basePath is appended. For example,
        // PRODUCTION with a FI location gives the template with "fi" as the domain, followed by
        // "/am".
        return webAmUrlTemplate(environment)
            .format(tldFor(environment, locationId)) + basePath
    }

    /**
     * Shared precedence chain for the location-aware getters. defaultUrl is a lambda, so the
     * template URL is built only when every earlier lookup returns null.
     */
    private fun resolveUrl(
        environment: Environment,
        urlType: PassportUrlType,
        locationId: Long?,
        flag: JsonArrayFlag,
        defaultUrl: () -> Url,
    ): Url {
        // A null location skips the per-location override but still queries config storage, using
        // 0 as the id.
        val locId = locationId ?: 0L
        locationId?.let {
            locationOverrideUrl(locId, environment, urlType)?.let { return it }
        }
        overrideUrl(environment, urlType, flag)?.let { return it }
        configuredUrl(environment, urlType, locId)?.let { return it }
        return defaultUrl()
    }

    private fun webAmUrlTemplate(environment: Environment): String {
        return passportUrlTemplate(environment)
    }

    override fun getClientUrl(environment: Environment, clientId: String): Url {
        return overrideUrl(environment, PassportUrlType.APP_LINK, FeatureFlag.StringArray.fallbackAppLink)
            ?: Url(
                appLinkUrlTemplate(environment)
                    .format(clientId)
            )
    }
}

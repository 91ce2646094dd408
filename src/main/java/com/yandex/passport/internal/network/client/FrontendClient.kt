package com.yandex.passport.internal.network.client

import android.net.Uri
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.common.LanguageCountryMapper
import com.yandex.passport.internal.config.ConfigStorage
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.network.BaseUrlDispatcher
import java.util.Locale

/**
 * The web pages of one environment's sign-in frontend, as the network module builds it.
 */
class FrontendClient(
    private val clientCredentials: ClientCredentials,
    private val environment: Environment,
    private val baseUrlDispatcher: BaseUrlDispatcher,
    private val languageProvider: UiLanguageProvider,
    private val analyticsHelper: AnalyticsHelper,
    private val tldResolver: LanguageCountryMapper,
    private val applicationDetailsProvider: ApplicationDetailsProvider,
    private val configStorage: ConfigStorage,
) {
    /** The domain the frontend serves for [language] (e.g. "ru", "com.tr"). */
    fun getTld(language: String): String = tldResolver.countryCodeFor(Locale(language))

    /** The page a signed-in web page returns to: the environment's frontend. */
    fun getReturnUrl(): String = baseUrlDispatcher.getFrontendPassportUrl(environment, null).urlString

    /** The environment's frontend as an address (the page [getReturnUrl] names). */
    fun getFrontendUri(): Uri = Uri.parse(getReturnUrl())

    /** The page that signs the browser in by [trackId] on the frontend [host] the backend named. */
    fun buildAuthUrl(trackId: String, locationId: Long, host: String): Uri =
        authUrl(Uri.parse(baseUrlDispatcher.getFrontendPassportUrl(environment, locationId).urlString).buildUpon().authority(host), trackId)

    /** As [buildAuthUrl], on the environment's own frontend of [tld] (a backend that named no host). */
    fun buildLegacyAuthUrl(trackId: String, locationId: Long, tld: String): Uri =
        authUrl(Uri.parse(baseUrlDispatcher.getFrontendPassportUrl(environment, locationId, tld).urlString).buildUpon(), trackId)

    /** As [buildAuthUrl], on the environment's own frontend. */
    fun getTrackAuthUrl(trackId: String): Uri = authUrl(getFrontendUri().buildUpon(), trackId)

    private fun authUrl(base: Uri.Builder, trackId: String): Uri =
        base.appendEncodedPath("auth/session/").appendQueryParameter("track_id", trackId).build()
}

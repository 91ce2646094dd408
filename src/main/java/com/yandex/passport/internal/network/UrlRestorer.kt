package com.yandex.passport.internal.network

import android.net.Uri
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.helper.LocaleHelper

/**
 * Puts back into the address a web page hands the SDK what the SDK's own web pages carry: the
 * app's id and version and the analytics ids (through the analytics helper), the language, and the
 * account's uid. A parameter the address already has keeps its value. The component builds it from
 * these helpers; the QR, auth-code and account pages' addresses go through it alike.
 */
open class UrlRestorer(
    private val analyticsHelper: AnalyticsHelper,
    private val localeHelper: LocaleHelper,
    private val applicationDetailsProvider: ApplicationDetailsProvider,
) {
    fun restoreUrl(uid: Long, url: String): Uri {
        val uri = Uri.parse(url)
        val params = analyticsHelper.getAnalyticsParams(applicationDetailsProvider.applicationPackageName(), null) + mapOf("lang" to localeHelper.language, "uid" to uid.toString())
        return uri.buildUpon().apply {
            params.forEach { (name, value) -> if (uri.getQueryParameter(name) == null) appendQueryParameter(name, value) }
        }.build()
    }

    fun restoreUrl(uid: Long, url: UrlUtils): Uri = restoreUrl(uid, url.urlString)

    fun restoreAuthorizedUrl(uid: Long, url: String): Uri = restoreUrl(uid, url)

    fun restoreAccountUrl(uid: Long, url: String): Uri = restoreUrl(uid, url)
}

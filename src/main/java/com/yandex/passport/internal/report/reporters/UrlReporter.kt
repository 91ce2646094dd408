/*
 * Reports auth and browser URL events, both dropped when the URL feature flag is off. Each method
 * passes the URL through UrlUtils.getUriWithoutQueryParameters before wrapping it in UriParam, and
 * hands the uid to AccountComponent as a string.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AccountComponent
import com.yandex.passport.internal.report.BrowserPackageNameParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.IsAuthUrlRequiredParam
import com.yandex.passport.internal.report.IsWebViewClosedParam
import com.yandex.passport.internal.report.UrlEvent
import com.yandex.passport.internal.report.UriParam

internal class UrlReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override fun isEnabled(): Boolean {
        return feature.isUrlEnabled()
    }

    /**
     * uid.value is turned into a string here, whereas LoginReporter passes it to AccountComponent
     * unconverted.
     */
    fun reportAuthUrl(url: String, uid: Uid, isAuthUrlRequired: Boolean, isWebViewClosed: Boolean) {
        reportVarargs(
            UrlEvent.AuthUrl,
            AccountComponent(uid.value.toString()),
            UriParam(UrlUtils(url).getUriWithoutQueryParameters()),
            IsAuthUrlRequiredParam(isAuthUrlRequired),
            IsWebViewClosedParam(isWebViewClosed)
        )
    }

    /**
     * A null uid or package name reaches the event as the text "null", since in Kotlin toString on
     * a null receiver returns "null" rather than throwing.
     */
    fun reportBrowserUrl(url: String, uid: Uid?, browserPackageName: String?) {
        reportVarargs(
            UrlEvent.BrowserUrl,
            AccountComponent(uid?.value.toString()),
            UriParam(UrlUtils(url).getUriWithoutQueryParameters()),
            BrowserPackageNameParam(browserPackageName.toString())
        )
    }
}

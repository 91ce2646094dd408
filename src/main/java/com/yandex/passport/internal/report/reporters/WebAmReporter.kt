/*
 * Reports a failed cookie fetch for the web sign-in pages, with the account, the page host and the
 * error. Its isEnabled answer is FeatureFlags.isWebAmReportingEnabled.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.HostParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.WebAmEvent

/** Reports the web sign-in pages' events; gated by the webam reporting flag. */
internal class WebAmReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    override fun isEnabled(): Boolean = feature.isWebAmReportingEnabled

    /**
     * Params go in the order uid, host, throwable; the full event name is
     * "webam.cookie_fetch_error".
     */
    fun reportCookieFetchError(error: Throwable, uid: Uid, host: String) =
        reportEvent(WebAmEvent.CookieFetchError, UidParam(uid), HostParam(host), ThrowableParam(error))
}

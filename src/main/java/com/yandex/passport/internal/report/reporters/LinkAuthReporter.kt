package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.LinkAuthEvent
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.TrackIdParam

/** Sign-in by a QR link: the failures of getting the link and of signing in by its track. */
internal class LinkAuthReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    override fun isEnabled(): Boolean = feature.isLoginEnabled()

    fun reportFailure(throwable: Throwable) =
        report(LinkAuthEvent.OnGetQrLinkError, ThrowableParam(throwable))

    fun reportError(trackId: String?, throwable: Throwable) =
        report(LinkAuthEvent.OnGetTrackError, TrackIdParam(trackId), ThrowableParam(throwable))
}

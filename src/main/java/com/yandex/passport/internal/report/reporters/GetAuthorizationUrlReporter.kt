/*
 * Reports the three stages of a web sign-in URL request through BaseReporter's report, each
 * carrying the uid and the host's analytics params. Success adds the track id, and failure adds
 * the message. The isEnabled answer follows the URL flag of FeatureFlags.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AccountComponent
import com.yandex.passport.internal.report.ErrorMessageParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.GetAuthorizationUrlEvent
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.StringParam
import com.yandex.passport.internal.report.TrackIdParam

/**
 * The web sign-in URL a host asks for: requested, built, or failed; the host's analytics params go
 * along as they were given. Sent while URL reports are on.
 */
internal class GetAuthorizationUrlReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    override fun isEnabled(): Boolean = feature.isUrlEnabled()

    fun reportRequested(uid: String, analyticsParams: Map<String, String>) =
        report(GetAuthorizationUrlEvent.GetAuthorizationUrlStarted, params(uid, analyticsParams))

    /**
     * trackId may be null; TrackIdParam receives it as is.
     */
    fun reportSuccess(uid: String, analyticsParams: Map<String, String>, trackId: String?) =
        report(GetAuthorizationUrlEvent.GetAuthorizationUrlSuccess, params(uid, analyticsParams) + TrackIdParam(trackId))

    fun reportFailure(message: String, uid: String, analyticsParams: Map<String, String>) =
        report(GetAuthorizationUrlEvent.GetAuthorizationUrlError, params(uid, analyticsParams) + ErrorMessageParam(message))

    /**
     * AccountComponent comes first, then one StringParam per map entry under the entry's own key.
     * For uid "1" with {"from":"menu"}, this gives [AccountComponent("1"),
     * StringParam("from","menu")]; an empty map leaves only the uid.
     */
    private fun params(uid: String, analyticsParams: Map<String, String>): List<ReportParam> =
        listOf<ReportParam>(AccountComponent(uid)) + analyticsParams.map { (key, value) -> StringParam(key, value) }
}

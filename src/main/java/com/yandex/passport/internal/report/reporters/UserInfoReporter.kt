/*
 * Sends one UidReportEvent.Reported event carrying the account's UidParam, with isEnabled answered
 * by the uid reporting feature flag on every call.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UidReportEvent

internal class UserInfoReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    override fun isEnabled() = feature.isUidReportingEnabled()

    fun reportUidEvent(uid: Uid) =
        report(UidReportEvent.Reported, UidParam(uid))
}

/*
 * Reports uid processing stages: a start event from UidEvent and first and second stage events
 * from UidStageEvent, each carrying the uid string in AccountComponent. isEnabled reads the uid
 * reporting flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AccountComponent
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.UidEvent
import com.yandex.passport.internal.report.UidStageEvent

internal class UidReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override fun isEnabled(): Boolean =
        feature.isUidReportingEnabled()

    /**
     * The uid arrives already as a string and is passed without conversion, unlike reporters here
     * that take a numeric uid.
     */
    fun reportUidStart(uid: String) =
        reportEvent(UidEvent.UidStartEvent, AccountComponent(uid))

    fun reportUidFirst(uid: String) =
        reportEvent(UidStageEvent.UidFirstEvent, AccountComponent(uid))

    fun reportUidSecond(uid: String) =
            reportEvent(UidStageEvent.UidSecondEvent, AccountComponent(uid))
}

/*
 * Reports phonish-upgrade events for one account, each method sending a single fixed event with a
 * UidParam through the inherited reportVarargs. When the auth-flow feature flag is off, every one
 * of these events is dropped, because BaseReporter checks isEnabled before anything reaches
 * ReportHelper.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.CanGoBackParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.PhonishEvent
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidParam

internal class AuthFlowReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    /**
     * Queried on every report call rather than stored at construction, so each event sees whatever
     * the flag returns at that moment.
     */
    override fun isEnabled(): Boolean {
        return feature.isAuthFlowEnabled()
    }

    /**
     * Parameters go out in the order given, the uid first and then the canGoBack flag.
     */
    fun reportBackNavigation(uid: Uid, canGoBack: Boolean) {
        reportVarargs(
            PhonishEvent.UpgradeEvent.UpgradeOpenEnterPhoneEvent,
            UidParam(uid),
            CanGoBackParam(canGoBack)
        )
    }

    fun reportCancelled(uid: Uid) {
        val reportName = PhonishEvent.UpgradeEvent.UpgradeOpenEnterNameEvent
        reportVarargs(reportName, UidParam(uid))
    }

    fun reportFinished(uid: Uid) {
        val reportName = PhonishEvent.UpgradeEvent.UpgradeSendSmsEvent
        reportVarargs(reportName, UidParam(uid))
    }

    fun reportRetry(uid: Uid) {
        val reportName = PhonishEvent.UpgradeEvent.UpgradeStartEvent
        reportVarargs(reportName, UidParam(uid))
    }

    /**
     * The only method here that carries an exception, sent after the uid.
     */
    fun reportErrorWithUid(throwable: Throwable, uid: Uid) {
        reportVarargs(
            PhonishEvent.UpgradeEvent.UpgradeFailedEvent,
            UidParam(uid),
            ThrowableParam(throwable)
        )
    }

    fun reportAbandoned(uid: Uid) {
        val reportName = PhonishEvent.UpgradeEvent.UpgradeSuccessEvent
        reportVarargs(reportName, UidParam(uid))
    }
}

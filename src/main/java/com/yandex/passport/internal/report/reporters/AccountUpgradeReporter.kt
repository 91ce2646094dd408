/*
 * Reports the account upgrade's two events through BaseReporter. The completion-status answer
 * carries the uid, the request source and either the backend's status or the failure. The user's
 * skip carries just the uid. The full names are "account_upgrade.complete_status" and
 * "account_upgrade.skip".
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.data.network.CompleteStatusRequest
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReportEvent
import com.yandex.passport.internal.report.StringParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.upgrader.UpgradeStatusRequestSource

/**
 * The account upgrade's events: the backend's answer on the account's completion status (or its
 * failure) and the user's skip.
 */
internal class AccountUpgradeReporter(eventReporter: EventReporter) : BaseReporter(eventReporter) {

    fun reportCompleteStatus(uid: Uid, source: UpgradeStatusRequestSource, result: Result<CompleteStatusRequest.StatusResult>) {
        // The source is the enum constant's name lowercased, so a constant named A_B would report
        // as "a_b".
        val params = mutableListOf(UidParam(uid), StringParam("source", source.name.lowercase()))
        // A Result is either a success or a failure, so exactly one of status and ThrowableParam
        // is added.
        result.onSuccess { params.add(StringParam("status", it.toString())) }
        result.exceptionOrNull()?.let { params.add(ThrowableParam(it)) }
        reportEvent(AccountUpgradeEvent.CompleteStatus, params)
    }

    fun reportSkip(uid: Uid) = reportUid(AccountUpgradeEvent.Skip, uid)

    object AccountUpgradeEvent : ReportEvent(name = "account_upgrade") {
        object CompleteStatus : ReportEvent(name = "complete_status", parent = AccountUpgradeEvent)
        object Skip : ReportEvent(name = "skip", parent = AccountUpgradeEvent)
    }
}

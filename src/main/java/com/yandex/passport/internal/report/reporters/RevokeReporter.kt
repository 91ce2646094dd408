/*
 * Maps the four RevokeEvents callbacks onto exit-screen events that carry the account's UidParam.
 * It does not override isEnabled, so every call is reported. Two of the callbacks share
 * ExitScreenContinueClick and differ only in their LogoutOptionParam text.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ExitScreenEvent
import com.yandex.passport.internal.report.LogoutOptionParam
import com.yandex.passport.internal.report.UidParam

internal class RevokeReporter(eventReporter: EventReporter) : BaseReporter(eventReporter), RevokeEvents {

    /**
     * "this_app" here, versus "all_apps" in revokeFromAllApps, is the only thing that tells these
     * two callbacks apart in the report.
     */
    override fun revokeFromThisApp(uid: Uid) {
        reportVarargs(
            ExitScreenEvent.ExitScreenContinueClick,
            LogoutOptionParam("this_app"),
            UidParam(uid)
        )
    }

    override fun revokeByUser(uid: Uid) {
        reportVarargs(
            ExitScreenEvent.ExitScreenDeleteAccountClick,
            UidParam(uid)
        )
    }

    override fun revokeFromAllApps(uid: Uid) {
        reportVarargs(
            ExitScreenEvent.ExitScreenContinueClick,
            LogoutOptionParam("all_apps"),
            UidParam(uid)
        )
    }

    override fun revokeByUnknownSource(uid: Uid) {
        reportVarargs(
            ExitScreenEvent.ExitScreenShow,
            UidParam(uid)
        )
    }

    private companion object
}

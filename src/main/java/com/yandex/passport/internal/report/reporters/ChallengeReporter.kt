/*
 * Sends family challenge events, one per method, each carrying the account's UidParam and at most
 * one more param for the state, error, shown page or outcome. isEnabled follows the challenge
 * reporting feature flag. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.yandex.passport.internal.report.reporters

import android.net.Uri
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ExceptionParam
import com.yandex.passport.internal.report.FamilyEvent
import com.yandex.passport.internal.report.KeyValueParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UrlParam
import com.yandex.passport.internal.report.UseCaseStateParam
import com.yandex.passport.internal.ui.common.web.WebCaseNext
import com.yandex.passport.internal.usecase.GetChallengeUseCase

internal class ChallengeReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    override fun isEnabled(): Boolean = feature.isChallengeReportingEnabled()

    /**
     * Goes through BaseReporter.reportUid, so only the event and the uid are sent.
     */
    fun reportChallengeRequested(uid: Uid) =
        reportUid(FamilyEvent.FamilyChallenge.FamilyChallengeCheckAgainFailed, uid)

    fun reportChallengeState(uid: Uid, state: GetChallengeUseCase.ChallengeStatus) =
        report(
            FamilyEvent.FamilyChallenge.FamilyChallengeCheckState,
            UidParam(uid),
            UseCaseStateParam(state),
        )

    fun reportChallengeError(uid: Uid, th: Throwable) =
        report(
            FamilyEvent.FamilyChallenge.FamilyChallengeError,
            UidParam(uid),
            ExceptionParam(th)
        )

    fun reportChallengeNext(uid: Uid, webcase: WebCaseNext<Boolean>?) =
        report(
            FamilyEvent.FamilyChallenge.FamilyChallengeShown,
            UidParam(uid),
            UrlParam(webcase?.url ?: Uri.parse("error://"))
        )

    /**
     * The outcome is sent as the text true or false under the key success.
     */
    fun reportChallengeResult(uid: Uid, success: Boolean) =
        report(
            FamilyEvent.FamilyChallenge.FamilyChallengeWebFinished,
            UidParam(uid),
            KeyValueParam("success", success.toString())
        )

}

package com.yandex.passport.internal.ui.challenge

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.reporters.ChallengeReporter
import com.yandex.passport.internal.ui.bouncer.model.ChallengeState
import com.yandex.passport.internal.usecase.GetChallengeUseCase

/**
 * Where an account stands with the backend's challenge (an extra check of who acts) before it
 * becomes the current one: the backend's answer, or the failure, is reported.
 */
internal class ChallengeHelper(
    private val getChallengeUseCase: GetChallengeUseCase,
    private val reporter: ChallengeReporter,
) {

    /** UNKNOWN when the backend could not be asked. */
    suspend fun checkChallenge(uid: Uid): ChallengeState {
        val status = getChallengeUseCase.execute(uid).getOrElse {
            reporter.reportChallengeError(uid, it)
            return ChallengeState.UNKNOWN
        }
        reporter.reportChallengeState(uid, status)
        return when (status) {
            GetChallengeUseCase.ChallengeStatus.PassedStatus -> ChallengeState.NOT_NEEDED
            GetChallengeUseCase.ChallengeStatus.DeniedStatus -> ChallengeState.DENIED
            is GetChallengeUseCase.ChallengeStatus.NeededStatus -> ChallengeState.REQUIRED
        }
    }

    /** A challenge page's outcome for [uid]. */
    fun reportResult(uid: Uid, passed: Boolean) = reporter.reportChallengeResult(uid, passed)
}

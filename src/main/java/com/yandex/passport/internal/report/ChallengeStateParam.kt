/*
 * Reports a ChallengeState under the key challenge_state, using fixed strings that match the
 * constant names.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.bouncer.model.ChallengeState

private const val CHALLENGE_STATE_PARAM_NAME = "challenge_state"

internal class ChallengeStateParam(challengeState: ChallengeState) : ReportParam {

    override val name: String = CHALLENGE_STATE_PARAM_NAME

    /**
     * The strings are written out rather than taken from the enum's name, so renaming a constant
     * leaves the reported text unchanged. Because there is no else branch, adding a constant
     * breaks compilation until it is mapped here.
     */
    override val value: String = when (challengeState) {
        ChallengeState.UNKNOWN -> "UNKNOWN"
        ChallengeState.REQUIRED -> "REQUIRED"
        ChallengeState.PASSED -> "PASSED"
        ChallengeState.DENIED -> "DENIED"
        ChallengeState.NOT_NEEDED -> "NOT_NEEDED"
    }
}

/*
 * Reports a challenge status from GetChallengeUseCase under the key state, the same key that
 * StateParam uses. Its values are lowercase status words instead of formatted bouncer models.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.usecase.GetChallengeUseCase

private const val STATE_PARAM_NAME = "state"

internal class UseCaseStateParam(state: GetChallengeUseCase.ChallengeStatus) : ReportParam {

    override val name: String = STATE_PARAM_NAME

    /**
     * The when has no else branch, so a new status must be mapped here before the code compiles.
     * Only NeededStatus carries data: its URL goes through UrlUtils.encode and is appended after
     * the prefix "needed:".
     */
    override val value: String = when (state) {
        is GetChallengeUseCase.ChallengeStatus.DeniedStatus -> "denied"
        is GetChallengeUseCase.ChallengeStatus.NeededStatus -> "needed:${UrlUtils.encode(state.url)}"
        GetChallengeUseCase.ChallengeStatus.PassedStatus -> "passed"
    }
}

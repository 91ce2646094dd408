package com.yandex.passport.internal.ui.challenge.changecurrent

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.account.CurrentMasterAccountResolver
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.bouncer.model.ChallengeState
import com.yandex.passport.internal.ui.challenge.ChallengeHelper
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase

/**
 * The change-current session: an account that is already the current one stays so; otherwise the
 * backend is asked whether the switch needs a challenge, then the account becomes the current one.
 */
class SetCurrentAccountModel internal constructor(
    private val uid: Uid,
    private val theme: PassportTheme,
    private val viewModel: ChangeCurrentViewModel,
    private val challengeHelper: ChallengeHelper,
    private val setCurrentAccountUseCase: SetCurrentAccountUseCase,
    private val accountRepository: CurrentMasterAccountResolver,
) : ChallengeViewModel.Session {

    /**
     * A backend that could not be asked does not block the switch (as the logout challenge's);
     * a denied or a required challenge fails it: the challenge page is not reached here.
     */
    override suspend fun run(): Result<Unit> {
        if (accountRepository.currentMasterAccount?.uid == uid) return Result.success(Unit)
        when (val state = challengeHelper.checkChallenge(uid)) {
            ChallengeState.DENIED, ChallengeState.REQUIRED -> {
                challengeHelper.reportResult(uid, false)
                return Result.failure(IllegalStateException("Challenge ${state.name.lowercase()}"))
            }
            else -> Unit
        }
        return setCurrentAccountUseCase.execute(uid)
    }
}

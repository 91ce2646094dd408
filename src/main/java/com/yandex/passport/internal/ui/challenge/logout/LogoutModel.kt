package com.yandex.passport.internal.ui.challenge.logout

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.bouncer.model.ChallengeState
import com.yandex.passport.internal.ui.challenge.ChallengeHelper
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel
import com.yandex.passport.internal.usecase.DeleteAccountUseCase
import com.yandex.passport.internal.usecase.FindMasterAccountUseCase
import com.yandex.passport.internal.usecase.LogoutUseCase

/**
 * The logout challenge's session: the account is looked up, the backend asked whether the logout
 * needs a challenge, then the logout runs as [behaviour] says: this app's client token dropped, or
 * the account removed from the device with its master token.
 */
class LogoutModel internal constructor(
    private val uid: Uid,
    private val theme: PassportTheme,
    private val viewModel: LogoutChallengeViewModel,
    private val challengeHelper: ChallengeHelper,
    private val logoutUseCase: LogoutUseCase,
    private val behaviour: LogoutBehaviour,
    private val findMasterAccountUseCase: FindMasterAccountUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
) : ChallengeViewModel.Session {

    /**
     * A backend that could not be asked does not block the logout (as the account list's check);
     * a denied or a required challenge fails it: the challenge page is not reached here.
     */
    override suspend fun run(): Result<Unit> {
        val account = findMasterAccountUseCase.execute(uid).getOrElse { return Result.failure(it) }
        when (val state = challengeHelper.checkChallenge(uid)) {
            ChallengeState.DENIED, ChallengeState.REQUIRED -> {
                challengeHelper.reportResult(uid, false)
                return Result.failure(IllegalStateException("Challenge ${state.name.lowercase()}"))
            }
            else -> Unit
        }
        return when (behaviour) {
            LogoutBehaviour.DROP_CLIENT_TOKEN -> logoutUseCase.execute(uid)
            LogoutBehaviour.DROP_X_TOKEN -> deleteAccountUseCase.execute(account)
        }
    }
}

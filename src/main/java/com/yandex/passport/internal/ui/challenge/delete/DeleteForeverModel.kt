package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.ui.bouncer.model.ChallengeState
import com.yandex.passport.internal.ui.challenge.ChallengeHelper
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel
import com.yandex.passport.internal.usecase.DeleteAccountUseCase
import com.yandex.passport.internal.usecase.DeletePhonishForeverUseCase
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase

/**
 * The delete-forever session: the account is looked up and, when asked for, the challenge checked;
 * a phone-only account is disabled at the backend, then removed from the device. Any other account
 * is deleted on the backend's page (the sloth scenario `AccountDeleteForever`), which this build
 * does not reach: the session fails for it (the web case factory, the current account's storage, the
 * flags, the authorization address and the language that the graph gives are that page's inputs).
 */
class DeleteForeverModel internal constructor(
    private val uid: Uid,
    private val theme: PassportTheme,
    private val viewModel: DeleteForeverViewModel,
    private val challengeHelper: ChallengeHelper,
    private val isChallengeNeeded: Boolean,
    private val accounts: BootstrapAccountsProvider,
    private val phonishUseCase: DeletePhonishForeverUseCase,
    private val webCaseFactory: DeleteForeverWebCaseFactory,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val accountRepository: CurrentAccountStorage,
    private val flagRepository: FlagRepository,
    private val authUrlUseCase: GetAuthorizationUrlUseCase,
    private val lang: UiLanguageProvider,
) : ChallengeViewModel.Session {

    override suspend fun run(): Result<Unit> {
        val account = accounts.getAccounts().findByUid(uid) ?: return Result.failure(PassportAccountNotFoundException(uid))
        if (isChallengeNeeded) {
            val state = challengeHelper.checkChallenge(uid)
            if (state == ChallengeState.DENIED || state == ChallengeState.REQUIRED) {
                challengeHelper.reportResult(uid, false)
                return Result.failure(IllegalStateException("Challenge ${state.name.lowercase()}"))
            }
        }
        if (account.accountType != PassportAccountType.PHONISH) {
            return Result.failure(UnsupportedOperationException("The delete-forever page is not reached"))
        }
        return phonishUseCase.execute(DeletePhonishForeverUseCase.Params(account))
            .mapCatching { deleteAccountUseCase.execute(account).getOrThrow() }
    }
}

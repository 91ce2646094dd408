/*
 * Logs out the account with the given uid. It fetches an accounts snapshot, drops client tokens of
 * the matching account if one exists, passes all master accounts to the auto-login flag use case,
 * clears the current account only if it is this uid, and reports a logout event. Failures become
 * Result.failure, except non-timeout coroutine cancellation, which is rethrown.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor
import com.yandex.passport.internal.entities.Uid
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

internal class LogoutUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: BootstrapAccountsProvider,
    private val clientTokenDroppingInteractor: ClientTokenDroppingInteractor,
    private val currentAccountStorage: CurrentAccountStorage,
    private val eventReporter: EventReporter,
    private val disableAutoLoginUseCase: SetAccountsFlagUseCase,
) : CoroutineUseCase<Uid, Unit>(coroutineDispatchers.default) {

    override suspend fun run(params: Uid): Result<Unit> = try {
        val snapshot = accountsRetriever.getAccounts()

        val accountToInvalidate = snapshot.findByUid(params)
        // An unknown uid skips token dropping, but the remaining steps still run.
        if (accountToInvalidate != null) {
            clientTokenDroppingInteractor.dropAccount(accountToInvalidate)
        }
        val masterAccounts = snapshot.masterAccounts
        disableAutoLoginUseCase.execute(masterAccounts)
        currentAccountStorage.clearIfCurrent(uid = params)
        eventReporter.reportLogout(null)
        Result.success(Unit)
    } catch (e: CancellationException) {
        // A timeout is returned as an ordinary failure. Other cancellations are rethrown so the
        // calling coroutine is cancelled normally.
        if (e is TimeoutCancellationException) {
            Result.failure(e)
        } else {
            throw e
        }
    } catch (t: Throwable) {
        Result.failure(t)
    }
}

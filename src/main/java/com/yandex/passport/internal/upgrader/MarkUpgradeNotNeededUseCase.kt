/*
 * Sets an account's stored upgrade status to NOT_NEEDED. The uid is looked up among the bootstrap
 * accounts, and the stash is written on the default dispatcher only when a matching account is
 * found.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.Uid

internal class MarkUpgradeNotNeededUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val stashUpdater: UpgradeStashUpdater,
    private val accountsRetriever: BootstrapAccountsProvider
) : UseCase<Uid, Unit>(
    coroutineDispatchers.default
) {
    private fun getMasterAccount(uid: Uid): MasterAccount? = accountsRetriever.getAccounts().findByUid(uid)

    override suspend fun run(params: Uid) {
        // An unknown uid is ignored: nothing is written, reported or thrown.
        getMasterAccount(params)?.let { masterAccount ->
            stashUpdater.setUpgradeStatus(masterAccount, PassportAccountUpgradeStatus.NOT_NEEDED)
        }
    }
}

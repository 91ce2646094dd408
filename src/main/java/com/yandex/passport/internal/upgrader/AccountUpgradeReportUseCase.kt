/*
 * Records that the user skipped an account upgrade: the skip is always reported for the given uid,
 * and then, if that uid matches a bootstrap account, the account's stash gets the skipped status
 * and the postpone time. The work runs on the default dispatcher.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter

internal class AccountUpgradeReportUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: BootstrapAccountsProvider,
    private val stashUpdater: UpgradeStashUpdater,
    private val reporter: AccountUpgradeReporter
) : UseCase<Uid, Unit>(coroutineDispatchers.default) {

    private fun getMasterAccount(uid: Uid): MasterAccount? {
        return accountsRetriever.getAccounts().findByUid(uid)
    }

    override suspend fun run(params: Uid) {
        // Reporting comes first and does not depend on the lookup, so a uid with no account is
        // still reported.
        reporter.reportSkip(params)
        getMasterAccount(params)?.let { masterAccount -> stashUpdater.markSkipped(masterAccount) }
    }
}

package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.methods.Method

internal class CorruptMasterTokenPerformer(
    private val accountsRetriever: BootstrapAccountsProvider,
    private val accountsUpdater: AccountsUpdater,
) : Performer<Unit, Method.CorruptMasterToken> {
    override fun perform(method: Method.CorruptMasterToken): Result<Unit> = runBlockingCatching {
        // An unknown uid is not an error: nothing is changed and the call still succeeds with
        // Unit.
        val account = accountsRetriever.getAccounts().findByUid(method.uid)
        if (account != null) {
            // Drops the stored account's master token; the account stays listed.
            accountsUpdater.dropMasterToken(account)
        }
    }.recoverCatching { throw it } // failures are passed on unchanged
}

/*
 * Picks the current account by reading the saved uid and login from CurrentAccountStorage and
 * matching them against an accounts snapshot from BootstrapAccountsProvider. A uid match wins, and
 * the login is tried only as a fallback. Each read of currentMasterAccount fetches a new snapshot,
 * so getCurrentUid and hasCurrentAccount each query the provider again.
 */
package com.yandex.passport.internal.account

import com.yandex.passport.internal.AccountsSnapshot
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.Uid

open class CurrentMasterAccountResolver(
    private val accountsRetriever: BootstrapAccountsProvider,
    private val currentAccountStorage: CurrentAccountStorage
) {

    open val currentMasterAccount: MasterAccount?
        get() {
            return findMasterAccount(accountsRetriever.getAccounts())
        }

    open fun findMasterAccount(accountsSnapshot: AccountsSnapshot): MasterAccount? {
        val currentUid = currentAccountStorage.getCurrentUid()
        var account: MasterAccount? = null
        if (currentUid != null) {
            account = accountsSnapshot.findByUid(currentUid)
            if (account != null) {
                return account
            }
        }
        // The login is reached when no uid is stored or the stored uid is not in the snapshot; if
        // neither matches, the result is null.
        val currentLogin = currentAccountStorage.getCurrentLogin()
        val login = currentLogin?.let { accountsSnapshot.findByLogin(it) }
        return login
    }

    open fun getCurrentUid(): Uid? {
        return currentMasterAccount?.uid
    }

    open fun hasCurrentAccount(): Boolean {
        return currentMasterAccount != null
    }
}

package com.yandex.passport.internal.core.accounts

import android.accounts.Account
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.linkage.LinkageRefresher
import kotlinx.coroutines.runBlocking

/**
 * Brings one of the device's accounts up to date with the backend now (the sync adapter's and the
 * profile helper's sync): its user info is fetched again and stored, then its links to the other
 * accounts are checked again (`LinkageRefresher`). An account the device no longer
 * holds is left alone; a failure of the fetch is thrown.
 */
class AccountSynchronizer(
    private val modernAccountRefresher: ModernAccountRefresher,
    private val accountsRetriever: BootstrapAccountsProvider,
    private val linkageRefresher: LinkageRefresher,
) {
    /**
     * Refreshes the account named by the system [account]; false where the device holds no such
     * account. [needToSaveToDb]: the refreshed account is stored (the refresher stores what it
     * fetched; every caller asks for it).
     */
    fun synchronizeAccount(account: Account, needToSaveToDb: Boolean): Boolean {
        val masterAccount = accountsRetriever.getAccounts().findByName(account.name) as? ModernAccount ?: return false
        runBlocking {
            val refreshed = modernAccountRefresher.refresh(masterAccount, force = true)
            linkageRefresher.refreshLinkage(accountsRetriever.getAccounts(), refreshed)
        }
        return true
    }
}

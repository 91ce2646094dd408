package com.yandex.passport.internal

import android.accounts.Account
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid

/**
 * The SDK's accounts as read at one moment; lookups never go back to the store.
 */
class AccountsSnapshot(val masterAccounts: List<MasterAccount>) {

    fun findByUid(uid: Uid): MasterAccount? = masterAccounts.firstOrNull { it.uid == uid }

    /** The account with the uid [uid] in any environment (a push names the uid alone). */
    fun findByUid(uid: Long): MasterAccount? = masterAccounts.firstOrNull { it.uid.value == uid }

    /** By the system account's name. */
    fun findByName(name: String): MasterAccount? = masterAccounts.firstOrNull { it.account.name == name }

    fun findByLogin(login: String): MasterAccount? = masterAccounts.firstOrNull { it.login == login }

    fun findByEmail(email: String): MasterAccount? =
        masterAccounts.firstOrNull { it.email != null && it.email.equals(email, ignoreCase = true) }

    /**
     * The pairs [account] makes with the other accounts of its environment that the backend may link:
     * a phonish account (alias type 10) with one that is not; the other side is each link's
     * `linkedAccount`.
     */
    fun getLinks(account: ModernAccount): List<AccountLink> = masterAccounts
        .filterIsInstance<ModernAccount>()
        .filter { it.uid != account.uid && it.uid.environment == account.uid.environment }
        .filter { (it.type == PHONISH) != (account.type == PHONISH) }
        .map { other ->
            if (account.type == PHONISH) AccountLink(account, other, other) else AccountLink(other, account, other)
        }

    fun getRow(account: Account): AccountRow? = masterAccounts.firstOrNull { it.account == account }?.accountRow

    private companion object {
        const val PHONISH = 10
    }
}

/*
 * Reads the SDK's accounts from the AccountManager on every call, with no cache. Each system entry
 * of the SDK's type becomes a ModernAccount, parsed from the user data keys that
 * AndroidAccountManagerHelper.save writes. retrieve gives the whole snapshot, getAccounts narrows
 * it, and findSystemAccount maps a uid back to the system Account that save, dropMasterToken and
 * remove act on. All three go through read, so an entry it skips is invisible everywhere.
 */
package com.yandex.passport.internal.core.accounts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.AccountsSnapshot
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_ALIAS_TYPE
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_AVATAR
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_CHILD
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_DISPLAY_NAME
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_ENVIRONMENT
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_HAS_PLUS
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_PARTITIONS
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_STASH
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_UID
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_YANDEXOID
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.stash.Stash

/**
 * Reads the SDK's accounts from the device's AccountManager, as they are at the moment of the call.
 */
class ImmediateAccountsRetriever(context: Context) {
    private val accountManager = AccountManager.get(context)

    /**
     * An entry that read rejects is dropped; the rest of the snapshot is still built.
     */
    fun retrieve(): AccountsSnapshot =
        AccountsSnapshot(accountManager.getAccountsByType(ACCOUNT_TYPE).mapNotNull { read(accountManager, it) })

    /**
     * Only ModernAccount instances are kept, and the filter judges them by environment, account
     * type and partitions alone.
     */
    fun getAccounts(filter: Filter): List<ModernAccount> =
        retrieve().masterAccounts.filterIsInstance<ModernAccount>()
            .filter { filter.accepts(it.uid.environment, it.accountType, it.partitionNames) }

    companion object {
        const val ACCOUNT_TYPE = "com.yandex.passport"

        /**
         * Parses each entry until one matches. If two entries share a uid, the first in
         * AccountManager order wins. Null means no match, which save treats as a new account.
         */
        internal fun findSystemAccount(accountManager: AccountManager, uid: com.yandex.passport.internal.entities.Uid): Account? =
            accountManager.getAccountsByType(ACCOUNT_TYPE).firstOrNull { read(accountManager, it)?.uid == uid }

        /**
         * An entry without a uid or environment is not one of ours and is skipped.
         */
        private fun read(accountManager: AccountManager, account: Account): ModernAccount? {
            // Both keys must parse as numbers: a missing or non-numeric value returns null and
            // skips the entry.
            val uid = accountManager.getUserData(account, KEY_UID)?.toLongOrNull() ?: return null
            val environment = accountManager.getUserData(account, KEY_ENVIRONMENT)?.toIntOrNull() ?: return null
            // Missing keys get defaults: the account name as display name, alias type 1, false for
            // the flags, listOf("default") for partitions, and 0 for retrieval time, so a
            // non-forced refresh refetches. A stored "a,,b" gives [a, b], while "" gives an empty
            // list.
            return ModernAccount(
                uid = com.yandex.passport.internal.entities.Uid.create(Environment.from(environment), uid),
                name = account.name,
                masterToken = MasterToken(accountManager.getPassword(account)),
                displayName = accountManager.getUserData(account, KEY_DISPLAY_NAME) ?: account.name,
                aliasType = accountManager.getUserData(account, KEY_ALIAS_TYPE)?.toIntOrNull() ?: 1,
                hasPlus = accountManager.getUserData(account, KEY_HAS_PLUS).toBoolean(),
                isYandexoid = accountManager.getUserData(account, KEY_YANDEXOID).toBoolean(),
                isChild = accountManager.getUserData(account, KEY_CHILD).toBoolean(),
                avatarUrl = accountManager.getUserData(account, KEY_AVATAR),
                partitionNames = accountManager.getUserData(account, KEY_PARTITIONS)
                    ?.split(",")?.filter { it.isNotEmpty() } ?: listOf("default"),
                stash = Stash.deserialize(accountManager.getUserData(account, KEY_STASH)),
                userInfoRetrievalTime = accountManager.getUserData(account, AccountsSaver.KEY_USER_INFO_TIME)?.toLongOrNull() ?: 0,
            )
        }
    }
}

package com.yandex.passport.internal.core.accounts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import com.yandex.passport.common.Clock
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.AccountsSnapshot
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_ALIAS_TYPE
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_AVATAR
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_CHILD
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_DISPLAY_NAME
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_ENVIRONMENT
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_HAS_PLUS
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_PARTITIONS
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_STASH
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_UID
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_USER_INFO_TIME
import com.yandex.passport.internal.core.accounts.AccountsSaver.Companion.KEY_YANDEXOID
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.report.reporters.LocalUidReporter
import com.yandex.passport.internal.report.reporters.StashReporter
import com.yandex.passport.internal.storage.PreferenceStorage

/**
 * The SDK's access to the device's AccountManager, as CoreServicesModule builds it: reads and writes
 * the SDK's accounts (AccountsUpdater writes through it). Its callers also read
 * an account's master token info (a JSON object naming the client the token was issued to,
 * `x_token_client_id`), kept as the account's user data.
 */
internal class AndroidAccountManagerHelper(
    private val accountManager: AccountManager,
    private val masterTokenEncrypter: MasterTokenEncrypter,
    private val context: Context,
    private val eventReporter: EventReporter,
    private val stashReporter: StashReporter,
    private val preferenceStorage: PreferenceStorage,
    private val clock: Clock,
    private val masterTokenTombstoneManager: MasterTokenTombstoneManager,
    private val databaseHelper: DatabaseHelper,
    private val localUidReporter: LocalUidReporter,
) {
    /** The account's master token info, or null when none is kept (or the account is gone). */
    fun getUserData(account: Account): String? = accountManager.getUserData(account, KEY_MASTER_TOKEN_INFO)

    /** The SDK's accounts in the AccountManager now. */
    fun getAccounts(): AccountsSnapshot = ImmediateAccountsRetriever(context).retrieve()

    /** The SDK's accounts in the AccountManager now, in the form the accounts backup keeps. */
    fun getAccountRows(): List<AccountRow> = getAccounts().masterAccounts.map { it.accountRow }

    /**
     * Writes the account: the master token as the password, the rest as user data. Answers true
     * when the account was not there before (it is then one added on this device).
     */
    fun save(account: ModernAccount): Boolean {
        val existing = ImmediateAccountsRetriever.findSystemAccount(accountManager, account.uid)
        val systemAccount = existing ?: Account(account.name, ImmediateAccountsRetriever.ACCOUNT_TYPE)
        if (existing == null) {
            if (!accountManager.addAccountExplicitly(systemAccount, account.masterToken.value, null)) return false
            databaseHelper.addLocalUid(account.uid)
        } else {
            accountManager.setPassword(systemAccount, account.masterToken.value)
        }
        with(accountManager) {
            setUserData(systemAccount, KEY_UID, account.uid.value.toString())
            setUserData(systemAccount, KEY_ENVIRONMENT, account.uid.environment.integer.toString())
            setUserData(systemAccount, KEY_DISPLAY_NAME, account.displayName)
            setUserData(systemAccount, KEY_ALIAS_TYPE, account.aliasType.toString())
            setUserData(systemAccount, KEY_HAS_PLUS, account.hasPlus.toString())
            setUserData(systemAccount, KEY_YANDEXOID, account.isYandexoid.toString())
            setUserData(systemAccount, KEY_CHILD, account.isChild.toString())
            setUserData(systemAccount, KEY_AVATAR, account.avatarUrl)
            setUserData(systemAccount, KEY_PARTITIONS, account.partitionNames.joinToString(","))
            setUserData(systemAccount, KEY_STASH, account.stash.serialize())
            setUserData(systemAccount, KEY_USER_INFO_TIME, account.userInfoRetrievalTime.toString())
        }
        return existing == null
    }

    /**
     * Keeps the account but forgets its master token, so it stays listed as not authorized.
     */
    fun dropMasterToken(account: MasterAccount) {
        ImmediateAccountsRetriever.findSystemAccount(accountManager, account.uid)?.let {
            accountManager.setPassword(it, null)
        }
    }

    fun remove(account: MasterAccount): Boolean {
        val systemAccount = ImmediateAccountsRetriever.findSystemAccount(accountManager, account.uid) ?: return false
        return accountManager.removeAccountExplicitly(systemAccount)
    }

    companion object {
        const val KEY_MASTER_TOKEN_INFO = "master_token_info"
    }
}

package com.yandex.passport.internal.core.accounts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.MasterAccount

/**
 * Writes accounts to the device's AccountManager: the master token as the password, the rest as
 * user data.
 */
class AccountsSaver(context: Context) {
    private val accountManager = AccountManager.get(context)

    fun save(account: ModernAccount) {
        val existing = ImmediateAccountsRetriever.findSystemAccount(accountManager, account.uid)
        val systemAccount = existing ?: Account(account.name, ImmediateAccountsRetriever.ACCOUNT_TYPE)
        if (existing == null) {
            accountManager.addAccountExplicitly(systemAccount, account.masterToken.value, null)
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
        const val KEY_UID = "uid"
        const val KEY_ENVIRONMENT = "environment"
        const val KEY_DISPLAY_NAME = "display_name"
        const val KEY_ALIAS_TYPE = "alias_type"
        const val KEY_HAS_PLUS = "has_plus"
        const val KEY_YANDEXOID = "is_yandexoid"
        const val KEY_CHILD = "is_child"
        const val KEY_AVATAR = "avatar_url"
        const val KEY_PARTITIONS = "partitions"
        const val KEY_STASH = "stash"
        const val KEY_USER_INFO_TIME = "user_info_retrieval_time"
    }
}

package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.MasterAccount

/**
 * Stores accounts on the device through the [AccountsUpdater] (which writes them to the
 * AccountManager and announces the change).
 */
class AccountsSaver(private val accountsUpdater: AccountsUpdater) {

    fun save(account: ModernAccount) = accountsUpdater.updateAccount(account)

    /**
     * Keeps the account but forgets its master token, so it stays listed as not authorized.
     */
    fun dropMasterToken(account: MasterAccount) = accountsUpdater.dropMasterToken(account)

    fun remove(account: MasterAccount): Boolean = accountsUpdater.removeAccount(account)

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

package com.yandex.passport.internal.core.announcing

import android.content.Intent
import com.yandex.passport.internal.core.accounts.AccountsDifference
import com.yandex.passport.internal.entities.Uid

/**
 * A change of one account, as this app's own receivers hear of it: the action and the account's uid.
 */
internal class AccountsChangeEvent(val action: String, val uid: Uid) {

    fun toIntent(): Intent = Intent(action)
        .putExtra(EXTRA_ENVIRONMENT, uid.environment.integer)
        .putExtra(EXTRA_UID, uid.value)

    companion object {
        const val ACTION_ACCOUNT_ADDED = "com.yandex.passport.client.ACCOUNT_ADDED"
        const val ACTION_ACCOUNT_CHANGED = "com.yandex.passport.client.ACCOUNT_CHANGED"
        const val ACTION_ACCOUNT_REMOVED = "com.yandex.passport.client.ACCOUNT_REMOVED"
        const val EXTRA_ENVIRONMENT = "environment"
        const val EXTRA_UID = "uid"

        fun from(action: String, uid: Uid) = AccountsChangeEvent(action, uid)

        /** One event for each account the backup gained, changed or lost. */
        fun from(difference: AccountsDifference): List<AccountsChangeEvent> =
            difference.added.map { from(ACTION_ACCOUNT_ADDED, it) } +
                difference.changed.map { from(ACTION_ACCOUNT_CHANGED, it) } +
                difference.removed.map { from(ACTION_ACCOUNT_REMOVED, it) }
    }
}

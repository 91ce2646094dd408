package com.yandex.passport.internal.helper

import com.yandex.passport.common.Clock
import com.yandex.passport.internal.core.accounts.AccountsDifference
import com.yandex.passport.internal.database.DatabaseHelper

/**
 * Keeps, for each account, the last thing done with it on this device and when: what the other
 * apps sharing accounts compare to tell whose state is newer.
 */
internal class AccountLastActionHelper(
    private val databaseHelper: DatabaseHelper,
    private val clock: Clock,
) {
    fun update(difference: AccountsDifference) {
        val now = clock.now()
        difference.added.forEach { databaseHelper.putLastAction(it, now, ACTION_ADD) }
        difference.changed.forEach { databaseHelper.putLastAction(it, now, ACTION_UPDATE) }
        difference.removed.forEach { databaseHelper.putLastAction(it, now, ACTION_DELETE) }
    }

    companion object {
        const val ACTION_ADD = "ADD"
        const val ACTION_UPDATE = "UPDATE"
        const val ACTION_DELETE = "DELETE"
    }
}

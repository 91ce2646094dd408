package com.yandex.passport.internal.core.accounts

import android.accounts.Account
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer
import com.yandex.passport.internal.core.sync.SyncHelper
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.storage.PreferenceStorage
import dagger.Lazy

/**
 * Keeps a copy of the device's accounts in the SDK's database and tells what changed since the
 * last copy. The announcer that calls it is taken lazily (the two need each other).
 */
internal class AccountsBackuper(
    private val androidAccountManagerHelper: AndroidAccountManagerHelper,
    private val databaseHelper: DatabaseHelper,
    private val syncHelper: SyncHelper,
    private val accountsChangesAnnouncer: Lazy<AccountsChangesAnnouncer>,
    private val preferenceStorage: PreferenceStorage,
    private val eventReporter: EventReporter,
    private val properties: PassportProperties,
) {
    /**
     * The backup becomes the accounts the AccountManager holds now; the rows of [brokenAccounts]
     * (backup rows the caller found not among this device's own accounts) stay in it when the
     * AccountManager no longer holds them. Answers the difference to the old backup. The accounts
     * it gained are synced from now on.
     */
    fun backup(brokenAccounts: List<AccountRow>): AccountsDifference {
        val old = databaseHelper.getAccountRows()
        val current = androidAccountManagerHelper.getAccountRows()
        val currentUids = current.map { it.uid }.toSet()
        val backup = current + brokenAccounts.filter { it.uid !in currentUids }
        databaseHelper.replaceAccountRows(backup)
        val difference = AccountsDifference.between(old, backup)
        val added = difference.added.map { it.serialize() }.toSet()
        current.filter { it.uid in added }.forEach { syncHelper.enableSync(Account(it.name, ImmediateAccountsRetriever.ACCOUNT_TYPE)) }
        return difference
    }
}

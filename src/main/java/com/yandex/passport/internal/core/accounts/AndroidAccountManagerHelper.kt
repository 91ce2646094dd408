package com.yandex.passport.internal.core.accounts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import com.yandex.passport.common.Clock
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.report.reporters.LocalUidReporter
import com.yandex.passport.internal.report.reporters.StashReporter
import com.yandex.passport.internal.storage.PreferenceStorage

/**
 * The SDK's access to the device's AccountManager, as CoreServicesModule builds it. Its callers read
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

    companion object {
        const val KEY_MASTER_TOKEN_INFO = "master_token_info"
    }
}

package com.yandex.passport.internal.core.sync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.core.accounts.AccountSynchronizer

/**
 * The device's sync of the SDK's accounts: each sync run the system starts for one of them brings
 * it up to date with the backend through [AccountSynchronizer]. A master token the backend no
 * longer takes counts as an auth failure of the run; any other failure (the backend out of reach,
 * an error reply) counts as an I/O failure, which the system retries later, and ends the run.
 */
class SyncAdapter(
    context: Context,
    private val accountSynchronizer: AccountSynchronizer,
) : AbstractThreadedSyncAdapter(context, true) {

    override fun onPerformSync(
        account: Account,
        extras: Bundle?,
        authority: String?,
        provider: ContentProviderClient?,
        syncResult: SyncResult,
    ) {
        try {
            accountSynchronizer.synchronizeAccount(account, needToSaveToDb = true)
        } catch (e: InvalidTokenException) {
            Logger.log("sync of ${account.name}: master token refused", e)
            syncResult.stats.numAuthExceptions++
        } catch (e: Exception) {
            Logger.log("sync of ${account.name} failed", e)
            syncResult.stats.numIoExceptions++
        }
    }
}

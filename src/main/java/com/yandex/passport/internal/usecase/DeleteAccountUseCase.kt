/*
 * Removes a master account on the IO dispatcher. It reports the deletion, drops the stored display
 * login for non-hosted accounts, then force-removes the account through AccountsUpdater, and turns
 * any error other than a plain cancellation into a failed Result.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.report.reporters.RevokePlace
import kotlinx.coroutines.TimeoutCancellationException
import java.util.concurrent.CancellationException

/**
 * Deletes given account.
 */
class DeleteAccountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsUpdater: AccountsUpdater,
    private val eventReporter: EventReporter,
    private val databaseHelper: DatabaseHelper
) : CoroutineUseCase<MasterAccount, Unit>(coroutineDispatchers.io) {

    override suspend fun run(params: MasterAccount): Result<Unit> {
        // Timeouts become failures, other cancellations are rethrown
        return try {
            // The deletion is reported before any removal step runs, so the report is sent even if
            // a later step throws.
            eventReporter.reportAccountDeleted(params.uid)
            if (!params.isHosted) {
                databaseHelper.removeDisplayLogin(params.displayLogin)
            }
            accountsUpdater.forceRemove(params, true, true, RevokePlace.DELETE_ACCOUNT_USE_CASE)
            Result.success(Unit)
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}

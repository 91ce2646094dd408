/*
 * Makes the account with a given uid the current one, on the IO dispatcher, and wraps the outcome
 * in a Result. It looks the uid up among the bootstrap accounts and writes it to storage only when
 * it is found, then reports the change.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.Uid
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

class SetCurrentAccountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: BootstrapAccountsProvider,
    private val currentAccountStorage: CurrentAccountStorage,
    private val eventReporter: EventReporter
) : CoroutineUseCase<Uid, Unit>(coroutineDispatchers.io) {

    override suspend fun run(params: Uid): Result<Unit> {
        return try {
            // A uid with no matching account returns a PassportAccountNotFoundException failure
            // before storage or reporting is touched.
            val account = accountsRetriever.getAccounts().findByUid(params)
                ?: return Result.failure(PassportAccountNotFoundException(params))
            // The uid is stored before the event is reported, so if reporting throws, the uid
            // stays set but the result is still a failure.
            currentAccountStorage.setCurrentUid(params)
            eventReporter.reportCurrentAccountSet(account)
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

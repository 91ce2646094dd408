/*
 * Finds the master account for a uid on the IO dispatcher. A lookup error or timeout becomes a
 * failed Result that is logged. A uid with no account becomes PassportAccountNotFoundException.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.Uid
import kotlinx.coroutines.TimeoutCancellationException
import java.util.concurrent.CancellationException

internal class FindMasterAccountUseCase constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: BootstrapAccountsProvider
) : CoroutineUseCase<Uid, MasterAccount>(coroutineDispatchers.io) {
    override suspend fun execute(params: Uid): Result<MasterAccount> {
        // Cancellation is rethrown, except for timeouts which become failures
        val result = try {
            Result.success(accountsRetriever.getAccounts().findByUid(params))
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result
            .onFailure { throwable ->
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.ERROR, null, "Error searching master account for uid: $params", throwable)
                }
            }.mapCatching {
                it ?: throw PassportAccountNotFoundException(params)
            }
    }
}

/*
 * Asks the server to disable a phonish account and reports the outcome as a Result<Unit> on the IO
 * dispatcher. The request is built from the account's mapped environment, its modifiedTimestamp
 * and its master token, and the error handling separates timeouts from other cancellations.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.data.network.DisablePhonishRequest
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import kotlinx.coroutines.TimeoutCancellationException
import java.util.concurrent.CancellationException

internal class DeletePhonishForeverUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val disablePhonishRequest: DisablePhonishRequest,
    private val environmentDataMapper: EnvironmentDataMapper
) : CoroutineUseCase<DeletePhonishForeverUseCase.Params, Unit>(coroutineDispatchers.io) {

    override suspend fun run(params: Params): Result<Unit> {
        // Timeouts become failures, other cancellations are rethrown; the request's own result is returned
        return try {
            val account = params.account
            // map { } discards the response value so that only success or failure remains, and a
            // null master token value is sent through orEmpty().
            val result = disablePhonishRequest(
                DisablePhonishRequest.Params(
                    environment = environmentDataMapper.map(account.uid.environment),
                    locationId = account.modifiedTimestamp,
                    masterToken = account.masterToken.value.orEmpty()
                )
            ).map { }
            // The request's Result is returned, so a failed Result reaches the caller as a
            // failure.
            result
        } catch (e: TimeoutCancellationException) {
            // This clause sits before the CancellationException clause because a timeout is a
            // subclass of it. With the order reversed, timeouts would be rethrown rather than
            // wrapped.
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    data class Params(val account: MasterAccount)
}

/*
 * Adds a Plus device for a stored account. The account is found by uid, a start event is reported,
 * and the request is sent with the account's master token and the uid's mapped environment.
 * Success or error is then reported before the result is returned. Work runs on the io dispatcher
 * given to CoroutineUseCase, and run turns thrown exceptions, except non-timeout cancellation,
 * into Result.failure.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.data.network.TryAddPlusDeviceRequest
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.LoginReporter
import kotlinx.coroutines.TimeoutCancellationException
import java.util.concurrent.CancellationException

internal class TryAddPlusDeviceUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val request: TryAddPlusDeviceRequest,
    private val accountsRetriever: BootstrapAccountsProvider,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val reporter: LoginReporter
) : CoroutineUseCase<TryAddPlusDeviceUseCase.Params, Boolean>(coroutineDispatchers.io) {

    override suspend fun run(params: Params): Result<Boolean> {
        // Timeouts become failures; any other cancellation is propagated
        return try {
            tryAddPlusDevice(params)
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private suspend fun tryAddPlusDevice(params: Params): Result<Boolean> {
        // An unknown uid throws here, before any event is reported; run turns the exception into a
        // failure.
        val account = accountsRetriever.getAccounts().findByUid(params.uid)
                ?: throw PassportAccountNotFoundException(params.uid)
        reporter.reportServiceStart(params.service, params.brand, params.uid, params.from)

        val result = request.run(
            TryAddPlusDeviceRequest.Arguments(
                masterToken = account.masterToken,
                environmentData = environmentDataMapper.map(params.uid.environment),
                locationId = account.modifiedTimestamp,
                service = params.service,
                brand = params.brand
            )
        )

        if (result.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was just checked.
            reporter.reportDeviceAdded(params.service, params.brand, params.uid, result.getOrThrow(), params.from)
        }

        // Only failures returned by the request are reported. An exception thrown from request.run
        // skips both reports and goes to run's catch.
        result.exceptionOrNull()?.let {
            reporter.reportServiceError(params.service, params.brand, params.uid, it, params.from)
        }

        return result
    }

    /**
     * uid picks the account and environment; service and brand go to both request and reporter,
     * and from goes to the reporter only.
     */
    data class Params(
        val uid: Uid,
        val service: String,
        val brand: String,
        val from: String
    )
}

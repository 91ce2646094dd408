/*
 * Builds an auth cookie for one stored account and host on the IO dispatcher. It finds the account
 * by uid, maps the uid's environment, and requests cookies with the account's master token. Any
 * failure, including a timeout, comes back as a failed Result and is reported with the uid and
 * host; a plain cancellation is rethrown.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.data.network.GetCookieByTokenRequest
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.entities.AuthCookie
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.WebAmReporter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

internal class FetchAuthCookieUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: BootstrapAccountsProvider,
    private val getCookieByTokenRequest: GetCookieByTokenRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val webAmReporter: WebAmReporter,
) : CoroutineUseCase<FetchAuthCookieUseCase.Params, AuthCookie>(coroutineDispatchers.io) {
    /**
     * uid both selects the stored account and supplies the environment, while host is sent with
     * the request and with error reports.
     */
    data class Params(
        val host: String,
        val uid: Uid
    )

    override suspend fun run(params: Params): Result<AuthCookie> {
        val result: Result<AuthCookie> = try {
            // A missing account becomes PassportAccountNotFoundException, which lands in the
            // generic catch and is reported as a failure.
            val account = accountsRetriever.getAccounts().findByUid(params.uid)
                ?: throw PassportAccountNotFoundException(params.uid)

            val environment = environmentDataMapper.map(params.uid.environment)

            // The account's modifiedTimestamp is sent as locationId, and getOrThrow rethrows a
            // request failure so it reaches the catch blocks below.
            val cookie = getCookieByTokenRequest
                .execute(
                    GetCookieByTokenRequest.Params(
                        environment = environment,
                        locationId = account.modifiedTimestamp,
                        masterToken = account.masterToken.value,
                        host = params.host
                    )
                )
                .getOrThrow()
                .cookies
            Result.success(AuthCookie(params.uid, cookie))
        } catch (e: TimeoutCancellationException) {
            // This catch has to come before CancellationException, because
            // TimeoutCancellationException is a subclass of it and would otherwise be rethrown.
            Result.failure(e)
        } catch (e: CancellationException) {
            // Plain cancellation propagates; timeouts are returned as failures
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        /**
         * onFailure reports the error and returns the same Result, so the caller still sees the
         * failure.
         */
        return result.onFailure { webAmReporter.reportCookieFetchError(it, params.uid, params.host) }
    }
}

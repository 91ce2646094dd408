/*
 * Signs a user in with a track ID and a password, and returns the resulting master account. Client
 * credentials for the environment are resolved first, then the track is reported and the password
 * request is sent. A successful response is mapped and handed to
 * ProcessAuthorizationResultUseCase, which produces the MasterAccount. The work runs on the IO
 * dispatcher passed to CoroutineUseCase.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.api.exception.PassportCredentialsNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.data.network.AuthorizeByPasswordRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.network.mappers.AuthorizationResultDataMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.reporters.TrackReporter
import com.yandex.passport.internal.usecase.ProcessAuthorizationResultUseCase

internal class AuthorizeByPasswordUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val processAuthorizationResultUseCase: ProcessAuthorizationResultUseCase,
    private val authorizeByPasswordRequest: AuthorizeByPasswordRequest,
    private val authorizationReporter: TrackReporter,
    private val properties: PassportProperties,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val authorizationResultDataMapper: AuthorizationResultDataMapper,
) : CoroutineUseCase<AuthorizeByPasswordUseCase.Params, MasterAccount>(coroutineDispatchers.io) {

    /**
     * Missing credentials for the environment become a PassportCredentialsNotFoundException
     * instead of a null value.
     */
    @Throws(PassportCredentialsNotFoundException::class)
    private fun getCredentials(properties: PassportProperties, environment: Environment): ClientCredentials =
        properties.getCredentials(environment) ?: throw PassportCredentialsNotFoundException(environment)

    override suspend fun run(params: Params): Result<MasterAccount> = params.run {
        // Credentials are resolved before anything else, so a missing configuration throws before
        // the track is reported or any request is sent.
        val clientCredentials = getCredentials(properties, environment)
        authorizationReporter.reportTrackOnly(trackId)
        // Only the client ID goes into the request arguments; the client secret is not used here.
        // The avatarUrl parameter is sent as imageUrl, and the analytics value contributes only
        // its fromValue.
        val arguments = AuthorizeByPasswordRequest.Arguments(
            environment = environmentDataMapper.map(environment),
            trackId = trackId,
            password = password,
            imageUrl = avatarUrl,
            captchaAnswer = captchaAnswer,
            clientId = clientCredentials.clientId,
            fromValue = analyticFromValue.fromValue
        )
        // A failed request Result passes through map untouched. On success the response is
        // converted by authorizationResultDataMapper and processed into a MasterAccount.
        // Result.map does not catch exceptions thrown inside the lambda, so an exception from
        // processing propagates out of run rather than becoming a failed Result.
        authorizeByPasswordRequest(arguments).map { arg ->
            processAuthorizationResultUseCase(
                ProcessAuthorizationResultUseCase.Params(
                    environment,
                    authorizationResultDataMapper(arg),
                    null,
                    analyticFromValue
                )
            )
        }

    }

    /**
     * The same environment value selects the credentials, is mapped for the request, and is passed
     * to the result processing. avatarUrl and captchaAnswer are optional and are forwarded as null
     * when absent.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val password: String,
        val avatarUrl: String?,
        val captchaAnswer: String?,
        val analyticFromValue: AnalyticsFromValue,
    )
}

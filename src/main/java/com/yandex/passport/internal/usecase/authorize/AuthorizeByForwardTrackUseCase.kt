/*
 * Obtains a master token by exchanging a track ID with the passport backend, for use by the shared
 * master-token authorization flow in the base use case. The base class is constructed with the
 * dispatchers, location-check and account-fetch use cases, and this class supplies only the token
 * step through getMasterToken. Each attempt is reported to the session reporter before the request
 * and again on success or failure, always tagged "by_track_id".
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.api.PassportSocialProviderCode
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.network.token.GetMasterTokenForwardByTrackRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.SessionReporter
import com.yandex.passport.internal.usecase.CheckLocationIdUseCase
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase

internal class AuthorizeByForwardTrackUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    checkLocationIdUseCase: CheckLocationIdUseCase,
    fetchMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val getMasterTokenForwardByTrackRequest: GetMasterTokenForwardByTrackRequest,
    private val reporter: SessionReporter,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val environmentDataMapper: EnvironmentDataMapper,
) : BaseAuthorizeByMasterTokenUseCase<AuthorizeByForwardTrackUseCase.Params>(
    coroutineDispatchers,
    checkLocationIdUseCase,
    fetchMasterAccountUseCase,
) {

    /**
     * Runs with Params as the receiver, so trackId, environment and startTime come from Params.
     * The request's Result is returned unchanged, because onFailure and onSuccess only observe it.
     */
    override suspend fun getMasterToken(params: Params): Result<MasterToken> = params.run {
        reporter.reportTrackedFromLocation(trackId.value, "by_track_id", null)
        // Credentials are looked up for params.environment, which Params takes from
        // trackId.environment. So the credentials and the request always target the same
        // environment.
        val clientCredentials = masterCredentialsProvider.getCredentials(environment)
        getMasterTokenForwardByTrackRequest(
            GetMasterTokenForwardByTrackRequest.Arguments(
                environment = environmentDataMapper.map(trackId.environment),
                trackId = trackId.value,
                clientId = clientCredentials.clientId,
                clientSecret = clientCredentials.clientSecret,
            )
        )
            .onFailure {
                // A failure whose exception has a null message is reported with the string "null",
                // because toString is called on the nullable message.
                reporter.reportFailure(trackId.value, "by_track_id", it.message.toString(), startTime)
            }
            .onSuccess {
                reporter.reportTrackedFrom(trackId.value, "by_track_id", startTime)
            }
    }

    data class Params(
        val trackId: TrackId,
        val socialCode: PassportSocialProviderCode? = null,
    ) : BaseAuthorizeByMasterTokenUseCase.Params {

        /**
         * Both fields are derived from the track: environment copies the track's environment, and
         * analyticsFromValue is fixed to byTrackId.
         */
        override val environment: Environment = trackId.environment
        override val analyticsFromValue: AnalyticsFromValue = AnalyticsFromValue.byTrackId
        /**
         * Fixed at 0, so every reportFailure and reportTrackedFrom call made from getMasterToken
         * receives a start time of 0.
         */
        override val startTime: Long = 0L

    }

    companion object
}

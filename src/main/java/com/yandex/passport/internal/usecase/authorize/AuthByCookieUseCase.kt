package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.network.token.GetMasterTokenByCookieRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.SessionReporter
import com.yandex.passport.internal.usecase.CheckLocationIdUseCase
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase

/**
 * Signs in the account whose session cookies a web page left: the backend exchanges the cookies for
 * a master token of the SDK's client (its credentials for the cookie's environment, passed on as the
 * host app gave them), then the account is fetched from the page's location and kept on the device.
 */
internal class AuthByCookieUseCase(
    dispatchers: CoroutineDispatchers,
    checkLocationIdUseCase: CheckLocationIdUseCase,
    fetchAndSaveMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val request: GetMasterTokenByCookieRequest,
    private val reporter: SessionReporter,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val mapper: EnvironmentDataMapper,
) : BaseAuthorizeByMasterTokenUseCase<AuthByCookieUseCase.Params>(
    dispatchers,
    checkLocationIdUseCase,
    fetchAndSaveMasterAccountUseCase,
) {

    override suspend fun getMasterToken(params: Params): Result<MasterToken> = params.run {
        reporter.reportTrackedFromLocation(trackId, from.fromValue, locationId)
        val credentials = masterCredentialsProvider.getCredentials(environment)
        request.execute(
            GetMasterTokenByCookieRequest.Params(
                environment = mapper.map(environment),
                cookie = cookie.cookies.orEmpty(),
                host = cookie.host.orEmpty(),
                clientId = credentials.clientId,
                clientSecret = credentials.clientSecret,
            )
        )
            .onFailure { reporter.reportFailure(trackId, from.fromValue, it.message.toString(), startTime) }
            .onSuccess { reporter.reportTrackedFrom(trackId, from.fromValue, startTime) }
    }

    class Params(
        val cookie: Cookie,
        val from: AnalyticsFromValue,
        val trackId: String? = null,
        /** The location the page was served from (none: the environment's own hosts). */
        override val locationId: Long? = null,
        val timeout: Long = 0L,
        val filter: Filter? = null,
        override val environment: Environment = cookie.environment,
    ) : BaseAuthorizeByMasterTokenUseCase.Params {
        override val analyticsFromValue: AnalyticsFromValue get() = from
        override val startTime: Long get() = timeout
    }
}

package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.usecase.CheckLocationIdUseCase
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase

/**
 * Signs in the account of an authorization code: the backend exchanges the code for a master token
 * of the SDK's client (its credentials for [Params.environment], passed on as the host app gave
 * them), then the account is fetched and kept on the device.
 */
internal class AuthorizeByCodeUseCase(
    dispatchers: CoroutineDispatchers,
    checkLocationIdUseCase: CheckLocationIdUseCase,
    fetchAndSaveMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val request: GetMasterTokenByCodeRequest,
    private val credentialsProvider: MasterCredentialsProvider,
    private val mapper: EnvironmentDataMapper,
) : BaseAuthorizeByMasterTokenUseCase<AuthorizeByCodeUseCase.Params>(
    dispatchers,
    checkLocationIdUseCase,
    fetchAndSaveMasterAccountUseCase,
) {

    class Params(
        override val environment: Environment,
        val verificationCode: String?,
        val code: String,
        val from: AnalyticsFromValue,
        val deviceName: String?,
    ) : BaseAuthorizeByMasterTokenUseCase.Params {
        override val analyticsFromValue: AnalyticsFromValue get() = from
        override val startTime: Long get() = 0L
    }

    override suspend fun getMasterToken(params: Params): Result<MasterToken> {
        val credentials = credentialsProvider.getCredentials(params.environment)
        return request.execute(
            GetMasterTokenByCodeRequest.Params(mapper.map(params.environment), params.code, credentials.clientId, credentials.clientSecret)
        )
    }
}

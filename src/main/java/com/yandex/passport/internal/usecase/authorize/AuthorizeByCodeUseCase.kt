package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.api.exception.PassportCredentialsNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.data.network.token.GetMasterTokenByCodeRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties

/**
 * Signs in the account of an authorization code: the backend exchanges the code for a master token
 * of the SDK's client (its credentials for [Params.environment], passed on as the host app gave
 * them), then the account is fetched and kept on the device.
 */
class AuthorizeByCodeUseCase(
    dispatchers: CoroutineDispatchers,
    private val request: GetMasterTokenByCodeRequest,
    private val properties: PassportProperties,
    private val loginController: LoginController,
    private val mapper: EnvironmentDataMapper,
) : CoroutineUseCase<AuthorizeByCodeUseCase.Params, MasterAccount>(dispatchers.io) {

    class Params(
        val environment: Environment,
        val verificationCode: String?,
        val code: String,
        val from: AnalyticsFromValue,
        val deviceName: String?,
    )

    override suspend fun run(params: Params): Result<MasterAccount> = runCatching {
        val credentials = properties.getCredentials(params.environment)
            ?: throw PassportCredentialsNotFoundException(params.environment)
        val masterToken = request.execute(
            GetMasterTokenByCodeRequest.Params(mapper.map(params.environment), params.code, credentials.clientId, credentials.clientSecret)
        ).getOrThrow()
        loginController.loginByMasterToken(params.environment, masterToken)
    }
}

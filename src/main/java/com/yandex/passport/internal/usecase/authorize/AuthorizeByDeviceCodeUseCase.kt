package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.api.exception.PassportCredentialsNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.data.network.token.GetMasterTokenByDeviceCodeRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties

/**
 * Signs in the account that confirmed this device's sign-in: the backend exchanges the device code
 * for a master token of the SDK's client, then the account is fetched and kept on the device. Until
 * the user confirms, the backend answers that the authorization is pending.
 */
class AuthorizeByDeviceCodeUseCase(
    dispatchers: CoroutineDispatchers,
    private val request: GetMasterTokenByDeviceCodeRequest,
    private val properties: PassportProperties,
    private val loginController: LoginController,
    private val mapper: EnvironmentDataMapper,
) : CoroutineUseCase<AuthorizeByDeviceCodeUseCase.Params, MasterAccount>(dispatchers.io) {

    class Params(
        val environment: Environment,
        val deviceCode: String,
    )

    override suspend fun run(params: Params): Result<MasterAccount> = runCatching {
        val credentials = properties.getCredentials(params.environment)
            ?: throw PassportCredentialsNotFoundException(params.environment)
        val masterToken = request.execute(
            GetMasterTokenByDeviceCodeRequest.Params(mapper.map(params.environment), params.deviceCode, credentials.clientId, credentials.clientSecret)
        ).getOrThrow()
        loginController.loginByMasterToken(params.environment, masterToken)
    }
}

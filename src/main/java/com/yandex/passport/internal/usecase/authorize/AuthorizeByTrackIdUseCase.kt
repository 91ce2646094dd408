package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.api.exception.PassportCredentialsNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.data.network.token.GetMasterTokenByTrackIdRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties

/**
 * Signs in the account a sign-in track ended with (a QR link another device signed in): the backend
 * gives a master token of the SDK's client for the track, then the account is fetched and kept on
 * the device.
 */
class AuthorizeByTrackIdUseCase(
    dispatchers: CoroutineDispatchers,
    private val request: GetMasterTokenByTrackIdRequest,
    private val properties: PassportProperties,
    private val loginController: LoginController,
    private val mapper: EnvironmentDataMapper,
) : CoroutineUseCase<AuthorizeByTrackIdUseCase.Params, MasterAccount>(dispatchers.io) {

    class Params(
        val trackId: String,
        val environment: Environment,
    )

    override suspend fun run(params: Params): Result<MasterAccount> = runCatching {
        val credentials = properties.getCredentials(params.environment)
            ?: throw PassportCredentialsNotFoundException(params.environment)
        val masterToken = request.execute(
            GetMasterTokenByTrackIdRequest.Params(mapper.map(params.environment), params.trackId, credentials.clientId, credentials.clientSecret)
        ).getOrThrow()
        loginController.loginByMasterToken(params.environment, masterToken)
    }
}

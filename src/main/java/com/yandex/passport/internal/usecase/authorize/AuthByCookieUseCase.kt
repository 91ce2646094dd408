package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.api.exception.PassportCredentialsNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.data.network.token.GetMasterTokenByCookieRequest
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties

/**
 * Signs in the account whose session cookies a web page left: the backend exchanges the cookies for
 * a master token of the SDK's client (its credentials for the cookie's environment, passed on as the
 * host app gave them), then the account is fetched and kept on the device.
 */
class AuthByCookieUseCase(
    dispatchers: CoroutineDispatchers,
    private val request: GetMasterTokenByCookieRequest,
    private val properties: PassportProperties,
    private val loginController: LoginController,
    private val mapper: EnvironmentDataMapper,
) : CoroutineUseCase<AuthByCookieUseCase.Params, MasterAccount>(dispatchers.io) {

    class Params(
        val cookie: Cookie,
        val from: AnalyticsFromValue,
        val trackId: String?,
        val timeout: Long,
    )

    override suspend fun run(params: Params): Result<MasterAccount> = runCatching {
        val cookie = params.cookie
        val environment = cookie.environment
        val credentials = properties.getCredentials(environment)
            ?: throw PassportCredentialsNotFoundException(environment)
        val masterToken = request.execute(
            GetMasterTokenByCookieRequest.Params(
                environment = mapper.map(environment),
                cookie = cookie.cookies.orEmpty(),
                host = cookie.host.orEmpty(),
                clientId = credentials.clientId,
                clientSecret = credentials.clientSecret,
            )
        ).getOrThrow()
        loginController.loginByMasterToken(environment, masterToken)
    }
}

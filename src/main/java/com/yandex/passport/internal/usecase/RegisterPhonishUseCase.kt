/*
 * Turns a track whose phone is confirmed into a new phonish account. The request gets the
 * environment in its network form and the track id. A successful answer is rebuilt as an
 * AuthorizationResult: the master token wrapped, the client token kept and the user info mapped.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.data.network.RegisterPhonishRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.network.mappers.UserInfoDataMapper
import com.yandex.passport.internal.network.response.AuthorizationResult

/**
 * Registers a phonish account on a track whose phone is confirmed; answers the new account's tokens
 * and user info. A failed request comes back as a failed Result.
 */
class RegisterPhonishUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val registerPhonishRequest: RegisterPhonishRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val userInfoDataMapper: UserInfoDataMapper,
) : CoroutineUseCase<RegisterPhonishUseCase.Params, AuthorizationResult>(coroutineDispatchers.io) {

    /**
     * Only a successful answer reaches the mapping lambda. A failed request's Result passes
     * through map unchanged, so its exception reaches the caller as it is.
     */
    override suspend fun run(params: Params): Result<AuthorizationResult> =
        registerPhonishRequest(
            RegisterPhonishRequest.Params(environmentDataMapper.map(params.environment), params.trackId)
        ).map { result ->
            AuthorizationResult(MasterToken(result.masterToken), result.clientToken, userInfoDataMapper.map(result.userInfo))
        }

    data class Params(
        val environment: Environment,
        val trackId: String,
    )
}

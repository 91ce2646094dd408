package com.yandex.passport.internal.usecase

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest
import com.yandex.passport.internal.AccountAuthResult
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.Credentials
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties

/**
 * Exchanges a master token for a new master token with the given credentials. Nothing is cached or
 * stored here.
 */
class GetMasterTokenByMasterTokenUseCase internal constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val properties: PassportProperties,
    private val getMasterTokenByMasterTokenRequest: GetClientOrMasterTokenByMasterTokenRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
) : CoroutineUseCase<GetMasterTokenByMasterTokenUseCase.Params, Result<MasterToken>>(coroutineDispatchers.io) {

    data class Params(
        val masterToken: MasterToken,
        val masterCredentials: AccountAuthResult,
        val environment: Environment,
        val locationId: Long,
        val analyticsFromValue: AnalyticsFromValue,
    )

    override suspend fun run(params: Params): Result<MasterToken> {
        /**
         * masterCredentials must be a Credentials. Otherwise the cast throws ClassCastException
         * from run rather than returning a failure.
         */
        val credentials = params.masterCredentials as Credentials
        val requestParams = GetClientOrMasterTokenByMasterTokenRequest.Params(
            environmentDataMapper.map(params.environment),
            params.locationId,
            params.masterToken,
            credentials.clientId,
            credentials.clientSecret,
            properties.getAppId(),
            properties.getAppVersion()
        )
        /**
         * Request and mapping errors stay inside the Result. The token string is wrapped as a
         * ClientToken first and then turned into a MasterToken.
         */
        return getMasterTokenByMasterTokenRequest.execute(requestParams)
            .mapCatching {
                ClientToken(
                    value = it.token,
                    clientId = credentials.clientId,
                )
            }
            .map(::toMasterToken)
    }

    internal fun toMasterToken(clientToken: ClientToken) =
        MasterToken.fromValue(clientToken.value)
}

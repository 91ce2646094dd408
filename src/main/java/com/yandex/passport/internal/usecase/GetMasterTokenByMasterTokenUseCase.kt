/*
 * Exchanges an existing master token for a new master token through the request that is also used
 * for client tokens. The caller supplies the credentials, environment and location id. The app id
 * and version come from the properties. The response token goes through the same ClientToken
 * mapping as the client-token case and is then rewrapped as a MasterToken.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties

class GetMasterTokenByMasterTokenUseCase internal constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val properties: PassportProperties,
    private val getMasterTokenByMasterTokenRequest: GetClientOrMasterTokenByMasterTokenRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
) : CoroutineUseCase<GetMasterTokenByMasterTokenUseCase.Params, MasterToken>(coroutineDispatchers.io) {

    data class Params(
        val masterToken: MasterToken,
        val masterCredentials: ClientCredentials,
        val environment: Environment,
        val locationId: Long,
        val analyticsFromValue: AnalyticsFromValue,
    )

    override suspend fun run(params: Params): Result<MasterToken> {
        val credentials = params.masterCredentials
        /**
         * The arguments are positional, and locationId goes in the second slot. The master
         * credentials supply both the client id and the secret.
         */
        val requestParams = GetClientOrMasterTokenByMasterTokenRequest.Params(
            environmentDataMapper.map(params.environment),
            params.locationId,
            params.masterToken,
            credentials.clientId,
            credentials.clientSecret,
            properties.getAppId(),
            properties.getAppVersion()
        )
        return getMasterTokenByMasterTokenRequest.execute(requestParams)
            .mapCatching {
                // mapCatching converts an exception thrown here into a failure, and the following
                // map then runs only on success.
                ClientToken(
                    value = it.token,
                    decryptedClientId = credentials.clientId,
                )
            }
            .map(::toMasterToken)
    }

    /**
     * Only the token's string value is carried over; the client id stored in the ClientToken is
     * discarded.
     */
    internal fun toMasterToken(clientToken: ClientToken) =
        MasterToken.from(clientToken.value)
}

/*
 * Obtains a code for a child account by making a request on behalf of a parent account stored on
 * the device. It chooses client credentials, finds the parent account among the stored accounts,
 * sends one network request and wraps the reply in a Code. The io dispatcher is passed to the base
 * class.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.data.network.GetChildCodeByUidParentRequest
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.credentials.CredentialProvider
import com.yandex.passport.internal.entities.Code
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties

class GetChildCodeByUidParentUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val request: GetChildCodeByUidParentRequest,
    private val properties: PassportProperties,
    private val accountsRetriever: BootstrapAccountsProvider,
    private val environmentDataMapper: EnvironmentDataMapper
) : CoroutineUseCase<GetChildCodeByUidParentUseCase.Params, Code>(coroutineDispatchers.io) {

    override suspend fun run(params: Params): Result<Code> {
        // The environment comes from the parent uid, so the credentials, the environment data and
        // the returned Code all use the parent's environment.
        val environment = params.parentUid.environment
        // With NoCredentials, clientId and clientSecret are both sent as null.
        val credentials = when (params.credentialsProvider) {
            CredentialProvider.FromProperties -> {
                properties.getCredentials(environment)
            }
            CredentialProvider.NoCredentials -> {
                null
            }
            is CredentialProvider.Provided -> {
                params.credentialsProvider.clientCredentials
            }
        }

        // The request is authorized with the parent account's master token
        val account = accountsRetriever.getAccounts().findByUid(params.parentUid)
            ?: throw PassportAccountNotFoundException(params.parentUid)

        // A missing parent account throws out of run before any request is sent, while a failed
        // request comes back as a failed Result.
        return request.run(
            GetChildCodeByUidParentRequest.Params(
                masterToken = account.masterToken,
                environmentData = environmentDataMapper.map(environment),
                locationId = account.modifiedTimestamp,
                clientId = credentials?.clientId,
                clientSecret = credentials?.clientSecret,
                childUid = params.childUid.value.toString()
            )
        ).mapCatching {
            // mapCatching also turns any exception thrown while building the Code into a failed
            // Result.
            Code(environment, it.code, it.expiresIn)
        }
    }

    /**
     * Only the numeric value of childUid is sent, as a string, and its environment is not used.
     */
    data class Params(val childUid: Uid, val parentUid: Uid, val credentialsProvider: CredentialProvider)
}

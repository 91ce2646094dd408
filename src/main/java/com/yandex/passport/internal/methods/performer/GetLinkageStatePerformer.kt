/*
 * Checks linkage between two accounts stored on the device. Both uids must be found among the
 * bootstrap accounts. The request then sends the parent account's master token, timestamp,
 * environment and master client id, together with the child's master token. The backend's flags
 * are reduced to a LinkageState and turned into a string by LinkageResultFactory. A failed Result
 * is then converted once by PerformerErrorMapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.api.exception.PassportFailedResponseException
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.data.network.CheckLinkageRequest
import com.yandex.passport.internal.LinkageResultFactory
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.network.response.LinkageState

/**
 * Provides linkage state
 *
 * Performs http request to backend api to check linkage between two uids
 *
 * Can return the following linkage states LINKED, ALLOWED, DENIED.
 *
 * If an error occurs it is mapped by [PerformerErrorMapper]
 * */
internal class GetLinkageStatePerformer(
    private val checkLinkageRequest: CheckLinkageRequest,
    private val performerErrorMapper: PerformerErrorMapper,
    private val accountsRetriever: BootstrapAccountsProvider,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val environmentDataMapper: EnvironmentDataMapper
) : Performer<String, Method.GetLinkageState> {

    /**
     * @return [String] with linkage state
     * */
    override fun perform(method: Method.GetLinkageState): Result<String> = runBlockingResult {
        getLinkage(method.parentUid, method.childUid)
    }
        .recoverCatching {
            // Errors the mapper does not recognise fall back to PassportFailedResponseException
            // with the throwable's message, or the text "null" when it has no message.
            throw performerErrorMapper.map(
                it,
                unknownException = PassportFailedResponseException(it.message.toString())
            )
        }

    private suspend fun getLinkage(parentUid: Uid, childUid: Uid): Result<String> {
        val accounts = accountsRetriever.getAccounts()
        // The parent account drives the request with its token, timestamp, environment and
        // credentials. The child account contributes only its master token as the second token.
        val accountToLink = accounts.findByUid(parentUid)
            ?: throw PassportAccountNotFoundException(parentUid)
        val accountA = accounts.findByUid(childUid)
            ?: throw PassportAccountNotFoundException(childUid)

        val token = accountToLink.masterToken.value
        val otherToken = accountA.masterToken.value
        val timestamp = accountToLink.modifiedTimestamp
        val credentials = masterCredentialsProvider.getCredentials(accountToLink.uid.environment)

        return checkLinkageRequest.execute(
            CheckLinkageRequest.Params(
                token,
                otherToken,
                credentials.clientId,
                environmentDataMapper.map(accountToLink.uid.environment),
                timestamp
            )
        ).mapCatching { response ->
            val linkageState = when {
                // isLinked is checked first, so a response with both flags set counts as LINKED. A
                // response with neither flag set gives DENIED.
                response.isLinked -> LinkageState.LINKED
                response.isAllowed -> LinkageState.ALLOWED
                else -> LinkageState.DENIED
            }
            // Only the first uid in the response is used. An empty list makes first() throw, and
            // mapCatching turns that into a failed Result.
            LinkageResultFactory.create(linkageState, response.uids.first())
        }.map { it.value }
    }
}

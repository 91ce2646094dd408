/*
 * Exchanges a session cookie for an authorization code for a given uid. Credentials and
 * environment are both resolved from the uid before the request is built. The request reply
 * becomes a Code, and failures carried by the Result are rethrown through the shared error mapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.data.network.GetCodeByCookieRequest
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.Code
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper

class GetCodeByCookiePerformer(
    private val getCodeByCookieRequest: GetCodeByCookieRequest,
    private val performerErrorMapper: PerformerErrorMapper,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val environmentDataMapper: EnvironmentDataMapper
) : Performer<Code, Method.GetCodeByCookie> {

    override fun perform(argument: Method.GetCodeByCookie): Result<Code> {
        return runBlockingResult {
            // The credentials and the environment both come from the same uid, so the client
            // matches the account's environment.
            val credentials = masterCredentialsProvider.getCredentials(uid = argument.params.uid)
            // A null cookie throws IllegalStateException here, before any credentials are used for
            // the request.
            val cookie = checkNotNull(argument.params.cookie)
            // The request receives the environment mapped from the uid, the cookie, the caller's
            // locale and the clientId from the master credentials.
            getCodeByCookieRequest.run(
                GetCodeByCookieRequest.Params(
                    environment  = environmentDataMapper.map(argument.params.uid),
                    cookie       = cookie,
                    locale       = argument.params.locale,
                    clientId     = credentials.clientId
                )
            )
        }.mapCatching {
            // The uid in the Code comes from the argument, not the response; only the code and its
            // expiresIn value come from the reply.
            Code(
                uid = argument.params.uid,
                code = it.code,
                expires = it.expiresIn
            )
        }.recoverCatching {
            // Errors from the request or from building the Code, once inside the Result, are
            // rethrown as the mapper's exception.
            throw performerErrorMapper.map(it)
        }
    }
}

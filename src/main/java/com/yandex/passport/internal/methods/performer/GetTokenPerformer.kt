/*
 * Fetches a client token for a stored account. A throwing getToken does the work, and perform
 * wraps it to return a Result. getToken blocks while it logs the uid (when logging is enabled),
 * looks up the account, and runs the client-token use case with the optional credentials. Any
 * failure is passed to the error mapper with an action-forbidden exception as the fallback, then
 * thrown.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.api.exception.PassportActionForbiddenException
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.usecase.GetClientTokenUseCase

class GetTokenPerformer(
    private val accountsRetriever: BootstrapAccountsProvider,
    private val getClientTokenUseCase: GetClientTokenUseCase,
    private val performerErrorMapper: PerformerErrorMapper,
) : Performer<ClientToken, Method.GetToken> {

    fun getToken(uid: Uid, clientCredentials: ClientCredentials?): ClientToken {
        return runBlockingResult {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "getToken: uid=$uid")
            }
            val account = requireMasterAccount(uid)
            getClientTokenUseCase.run(GetClientTokenUseCase.Params(account, clientCredentials))
        }.recoverCatching {
            throw performerErrorMapper.map(it, failureThrowable = PassportActionForbiddenException())
        }.getOrThrow()
    }

    /**
     * runCatching turns what getToken throws back into a failed Result for callers of perform.
     */
    override fun perform(method: Method.GetToken): Result<ClientToken> = runCatching {
        getToken(method.uid, method.clientCredentials)
    }

    private fun requireMasterAccount(uid: Uid): MasterAccount {
        // A missing account throws inside getToken's blocking block, so it is caught and mapped
        // like any other failure.
        return accountsRetriever.getAccounts().findByUid(uid) ?: throw PassportAccountNotFoundException(uid)
    }
}

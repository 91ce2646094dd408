/*
 * Exchanges a stored account's master token for a code: the account is found by uid among the
 * bootstrap accounts, client credentials are chosen from the method's credential provider, and the
 * network request runs blocking. The request result is handed to the accounts updater whether it
 * succeeded or failed, and only then turned into a Code tagged with the uid's environment. If no
 * account matches the uid, the result is a failed Result with PassportAccountNotFoundException,
 * and neither the request nor the updater runs.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.data.network.GetCodeByMasterTokenRequest
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.credentials.CredentialProvider
import com.yandex.passport.internal.entities.Code
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.reporters.DropPlace

internal class GetCodeByUidPerformer(
    private val accountsRetriever: BootstrapAccountsProvider,
    private val accountsUpdater: AccountsUpdater,
    private val getCodeByMasterTokenRequest: GetCodeByMasterTokenRequest,
    private val properties: PassportProperties,
    private val environmentDataMapper : EnvironmentDataMapper
) : Performer<Code, Method.GetCodeByUid> {
    override fun perform(method: Method.GetCodeByUid): Result<Code> {
        val uid = method.uid
        val environment = uid.environment
        val credentialProvider = method.credentialProvider

        val accounts = accountsRetriever.getAccounts()
        return accounts.findByUid(uid)?.let { masterAccount ->
            val result = runBlockingResult {
                // FromProperties reads the credentials configured for the uid's environment.
                // NoCredentials and a Provided value carrying no credentials both leave clientId
                // and clientSecret null in the params below.
                val clientCredentials = when (credentialProvider) {
                    CredentialProvider.FromProperties ->
                        properties.getCredentials(environment)
                    CredentialProvider.NoCredentials ->
                        null
                    is CredentialProvider.Provided ->
                        credentialProvider.clientCredentials
                }

                // The environment, timestamp and master token all come from the matched account,
                // so the code is issued for exactly that account.
                val params = GetCodeByMasterTokenRequest.Params(
                    environmentDataMapper.map(method.uid.environment),
                    masterAccount.modifiedTimestamp,
                    masterAccount.masterToken,
                    clientCredentials?.clientId,
                    clientCredentials?.clientSecret
                )
                getCodeByMasterTokenRequest.execute(params)
            }
            // This also runs when the request failed, so the updater sees every outcome of the
            // exchange for this account before the result is mapped.
            accountsUpdater.updateAccount(masterAccount, result, DropPlace.GET_CODE_BY_UID_PERFORMER)
            result.map { Code(environment, it.code, it.expiresIn) }
        } ?: Result.failure(PassportAccountNotFoundException(uid))
    }
}

/*
 * Resolves client credentials for an account on the IO dispatcher. It prefers the client id stored
 * in the account's user data and falls back to the environment's default credentials when that id
 * can't be obtained.
 */
package com.yandex.passport.internal.usecase

import android.accounts.Account
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import org.json.JSONObject

internal open class AccountTokenUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val accountManagerHelper: AndroidAccountManagerHelper
) : UseCase<AccountTokenUseCase.Params, ClientCredentials>(coroutineDispatchers.io) {

    data class Params(
        val account: Account,
        val environment: Environment,
    )

    /**
     * Every failure on the lookup path ends in the catch. Null user data fails at the non-null
     * assertion, malformed JSON fails at parsing, and a missing "x_token_client_id" key fails at
     * getString; an exception from the first getCredentials call also falls back.
     */
    override suspend fun run(params: Params): ClientCredentials {
        return try {
            val userData = accountManagerHelper.getUserData(params.account)
            val masterTokenInfo = userData?.let { JSONObject(it) }!!
            val clientId = masterTokenInfo.getString("x_token_client_id")
            masterCredentialsProvider.getCredentials(params.environment, clientId!!)
        } catch (e: Exception) {
            masterCredentialsProvider.getCredentials(params.environment)
        }
    }
}

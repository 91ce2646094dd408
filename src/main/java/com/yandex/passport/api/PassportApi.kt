/*
 * Declares suspending calls for reading accounts, getting and dropping tokens and logging in with
 * a token, together with the intent factory and the account manager.
 */
package com.yandex.passport.api

interface PassportApi {

    suspend fun getAccount(uid: PassportUid): PassportAccount?

    suspend fun getAccounts(filter: PassportFilter): Result<List<PassportAccount>>

    val intentFactory: IntentFactory

    val accountManager: PassportAccountManager
    /**
     * The token calls report their outcome as a Result value, so callers check it rather than
     * catch exceptions.
     */
    suspend fun getToken(uid: PassportUid): Result<KPassportToken>
    suspend fun dropToken(token: KPassportToken): Result<Unit>

    suspend fun createLoginProperties(properties: () -> Unit)

    suspend fun loginWithToken(token: String): PassportAccount
}

package com.yandex.passport.api

interface PassportApi {

    /**
     * The result may be null, so callers must handle a missing account.
     */
    suspend fun getAccount(uid: PassportUid): PassportAccount?

    suspend fun getAccounts(filter: PassportFilter): List<PassportAccount>

    fun getIntentFactory(): IntentFactory

    fun getAccountManager(): PassportAccountManager

    suspend fun createLoginProperties(properties: () -> Unit)

    suspend fun loginWithToken(token: String): PassportAccount
}

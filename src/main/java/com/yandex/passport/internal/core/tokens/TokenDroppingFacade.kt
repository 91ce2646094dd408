/*
 * Works out which account a drop request targets and hands the work to
 * ClientTokenDroppingInteractor. Uid requests look the account up in the bootstrap accounts list.
 * Token requests compare each account's stored client token value against the given string.
 */
package com.yandex.passport.internal.core.tokens

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.Uid

/**
 * Class that allow drop one client access token.
 */
internal class TokenDroppingFacade(
    private val databaseHelper: DatabaseHelper,
    private val accountsRetriever: BootstrapAccountsProvider,
    private val clientTokenDroppingInteractor: ClientTokenDroppingInteractor
) {

    fun dropAccount(masterAccount: MasterAccount) {
        clientTokenDroppingInteractor.dropAccount(masterAccount)
    }

    fun dropAccountByUid(uid: Uid) {
        // An unknown uid is ignored: nothing is dropped and nothing is reported.
        accountsRetriever.getAccounts().findByUid(uid)?.let {
            dropAccount(it)
        }
    }

    fun dropClientToken(clientTokenValue: String) {
        val account = findAccountByClientToken(clientTokenValue)
        clientTokenDroppingInteractor.dropClientToken(clientTokenValue, account)
    }

    private fun findAccountByClientToken(clientToken: String): MasterAccount? {
        // Returns the first account whose stored token equals the value, or null, which makes the
        // interactor skip the push step.
        return accountsRetriever.getAccounts().masterAccounts.find {
            databaseHelper.getClientTokenValue(it.uid) == clientToken
        }
    }

}

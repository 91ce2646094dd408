/*
 * Checks with the tombstone manager whether the stored master token of the account with the given
 * uid is still valid. An unknown uid raises PassportAccountNotFoundException. An account whose
 * master token holds no value raises PassportAccountNotAuthorizedException before any validity
 * check runs.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.methods.Method

internal class IsMasterTokenValidPerformer(
    private val accountsRetriever: BootstrapAccountsProvider,
    private val masterTokenTombstoneManager: MasterTokenTombstoneManager
) : Performer<Boolean, Method.IsMasterTokenValid> {
    override fun perform(method: Method.IsMasterTokenValid): Result<Boolean> {
        val uid = method.uid
        return runBlockingResult {
            val account = accountsRetriever.getAccounts().findByUid(uid)
                ?: throw PassportAccountNotFoundException(uid)
            // The token wrapper can exist while its value is null, and that case counts as not
            // authorized.
            val masterToken = account.masterToken.value
                ?: throw PassportAccountNotAuthorizedException(uid)
            Result.success(masterTokenTombstoneManager.isMasterTokenValid(masterToken))
        }
    }
}

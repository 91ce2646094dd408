/*
 * Looks up the account for the method's uid among the bootstrap accounts and returns its
 * modifiedTimestamp rendered as a string. When no account matches, it throws
 * PassportAccountNotFoundException inside the blocking result block.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.methods.Method
import unnamed.toResult

internal class GetLocationIdPerformer(
    private val accountsRetriever: BootstrapAccountsProvider
) : Performer<String, Method.GetLocationId> {
    override fun perform(method: Method.GetLocationId): Result<String> {
        val uid = method.uid

        return runBlockingResult {
            accountsRetriever.getAccounts().findByUid(uid)
                ?.let { it.modifiedTimestamp.toString().toResult() }
                ?: throw PassportAccountNotFoundException(uid)
        }
    }
}

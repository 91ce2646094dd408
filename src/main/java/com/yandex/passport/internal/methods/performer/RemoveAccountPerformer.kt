/*
 * Removes the account with the method's uid, tagging the revocation with the remove-account API
 * place, and reports only success or failure.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.core.accounts.AccountsRemover
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.report.reporters.RevokePlace

internal class RemoveAccountPerformer(
    private val accountsRemover: AccountsRemover
) : Performer<Unit, Method.RemoveAccount> {

    override fun perform(method: Method.RemoveAccount): Result<Unit> {
        // map { } drops the remover's return value so the result fits Result<Unit>.
        return runBlockingCatching {
            accountsRemover.removeAccount(method.uid, RevokePlace.REMOVE_ACCOUNT_API)
        }.map { }
    }
}

/*
 * Lists the master accounts from the bootstrap provider, narrowed by the filter carried in the
 * method argument and turned into public account objects, with the whole chain run inside
 * runBlockingCatching and its Result returned.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.methods.Method

internal class GetAccountsListPerformer(
    private val accountsRetriever: BootstrapAccountsProvider,
    private val accountFilterRepository: AccountFilterRepository
) : Performer<List<PassportAccountImpl>, Method.GetAccountsList> {
    override fun perform(argument: Method.GetAccountsList): Result<List<PassportAccountImpl>> {
        return runBlockingCatching {
            accountsRetriever.getAccounts().masterAccounts
                .let {
                    // The repository receives the full master account list together with the
                    // caller's filter, so only the accounts it returns are mapped.
                    accountFilterRepository.filter(
                        it,
                        argument.filter
                    )
                }.map { it.passportAccount }
        }
    }
}

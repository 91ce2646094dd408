/*
 * Takes each loaded-parameters news, orders its accounts with the hierarchy use case, and emits
 * the same parameters with the sorted list as an accounts-sorted news; every other news is
 * dropped.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.usecase.AccountsHierarchyUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/** Puts the loaded accounts in the list's order, hosted accounts under their parents. */
internal class SortAccountsMiddleware(
    private val accountSortUseCase: AccountsHierarchyUseCase,
) : Middleware<BouncerNews> {

    override fun accept(actions: Flow<BouncerNews>): Flow<BouncerNews> = actions
        .filterIsInstance<BouncerNews.ParametersLoaded>()
        .map {
            val parameters = it.parameters
            // The use case receives both the accounts and the child-info account; only the
            // accounts are replaced in the copy, and every other field of the parameters is kept.
            val sorted = accountSortUseCase.execute(
                AccountsHierarchyUseCase.Params(parameters.accounts, parameters.childInfoAccount)
            )
            BouncerNews.AccountsSorted(parameters.copy(accounts = sorted))
        }
}

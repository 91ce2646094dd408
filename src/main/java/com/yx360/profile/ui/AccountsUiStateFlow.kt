/*
 * Wraps an account-state flow so that collectors receive mapped UI models. Each collect call
 * subscribes to the upstream flow with a fresh AccountsUiStateCollector, so mapping happens per
 * emission while collection is active.
 */
package com.yx360.profile.ui

import com.yx360.profile.ui.models.AccountsUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import unnamed.AccountsState
import unnamed.AccountsUiModelMapper

internal class AccountsUiStateFlow(
    private val upstream: Flow<AccountsState>,
    private val mapper: AccountsUiModelMapper,
) : Flow<AccountsUiModel> {
    override suspend fun collect(collector: FlowCollector<AccountsUiModel>) {
        upstream.collect(AccountsUiStateCollector(collector, mapper))
    }
}

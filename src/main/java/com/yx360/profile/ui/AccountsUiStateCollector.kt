/*
 * Adapts a collector of UI models into a collector of account states by passing each emitted state
 * through the mapper and forwarding the result downstream.
 */
package com.yx360.profile.ui

import com.yx360.profile.ui.models.AccountsUiModel
import kotlinx.coroutines.flow.FlowCollector

import unnamed.AccountsState
import unnamed.AccountsUiModelMapper

internal class AccountsUiStateCollector(
    private val collector: FlowCollector<AccountsUiModel>,
    private val mapper: AccountsUiModelMapper,
) : FlowCollector<AccountsState> {
    override suspend fun emit(value: AccountsState) {
        collector.emit(mapper.invoke(value))
    }
}

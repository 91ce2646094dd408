/*
 * Exposes the profile screen's state as hot StateFlows built from the account and state delegates,
 * and passes UI events on to the action delegate or, for account switching, adding and sign-out,
 * to the repository inside viewModelScope coroutines. All five flows start eagerly, so each has a
 * current value before any collector attaches. The selected account is derived from the same
 * account state and is read by the click handler.
 */
package com.yx360.profile.ui

import com.yx360.profile.api.model.PassportEnv
import com.yx360.profile.ui.models.AccountSliderEntry
import com.yx360.profile.ui.models.AccountsUiModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import unnamed.AccountKey
import unnamed.AccountRepository
import unnamed.HeadingEvent
import unnamed.AccountStateDelegate
import unnamed.ActionDelegate
import unnamed.ButtonValue
import unnamed.DsAccountUid
import androidx.lifecycle.ViewModel
import unnamed.StateDelegate
import kotlinx.coroutines.launch
import unnamed.toPassportModel
import androidx.lifecycle.viewModelScope

internal class ProfileViewModel(
    private val actionDelegate: ActionDelegate,
    private val accountRepository: AccountRepository,
    accountStateDelegate: AccountStateDelegate,
    stateDelegate: StateDelegate,
): ViewModel() {
    /**
     * Until the delegate emits, this holds a key of 0L in PassportEnv.PRODUCTION with an empty
     * account list.
     */
    val accounts = accountStateDelegate.accountState().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = AccountsUiModel(
            AccountKey(0L, PassportEnv.PRODUCTION),
            emptyList()
        )
    )

    /**
     * Like tariffs and sections, this starts as an empty list and then keeps the delegate's latest
     * emission while the view model lives.
     */
    val items = stateDelegate.items().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList()
    )

    val tariffs = stateDelegate.tariffs().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList()
    )

    val sections = stateDelegate.sections().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList()
    )

    // The user account entry whose uid matches the currently selected uid, or null if none does.
    private val selectedAccount = accountStateDelegate.accountState()
        .filterIsInstance<AccountsUiModel>()
        .map { model -> model.accounts.filterIsInstance<AccountSliderEntry.UserAccountEntry>().firstOrNull { it.uid == model.currentUid }}
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )
    fun onHeadingSelected(heading: HeadingEvent?) {
        // A null heading is dropped without calling the delegate.
        heading ?: return
        actionDelegate.heading(heading)
    }

    fun onSelectedAccountClicked() {
        // When no user entry matches the current uid, the elvis return exits before openAccount is
        // called.
        accountRepository.openAccount(selectedAccount.value?.uid ?: return)
    }

    fun onTariffSelected(tariffId: String) {
        actionDelegate.tariff(tariffId)
    }

    fun onAccountChanged(newUid: DsAccountUid) {
        // The new account only shows up in selectedAccount once the account state flow emits
        // again, and this coroutine is cancelled if the view model is cleared first.
        viewModelScope.launch {
            accountRepository.setCurrentAccount(newUid.toPassportModel())
        }
    }

    fun onAddNewAccount() {
        viewModelScope.launch {
            accountRepository.addAccount()
        }
    }

    fun onSignOutClicked() {
        viewModelScope.launch {
            accountRepository.signOut()
        }
    }

    fun onBannerClicked(bannerId: String) {
        actionDelegate.banner(bannerId)
    }

    fun onButtonClicked(buttonId: String, value: ButtonValue) {
        actionDelegate.button(buttonId, value)
    }
}

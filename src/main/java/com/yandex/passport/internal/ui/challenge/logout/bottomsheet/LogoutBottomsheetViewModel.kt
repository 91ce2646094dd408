/*
 * Runs a logout bottom sheet. start saves the logout properties and, after a short delay, looks up
 * the account. It then either emits a logout action at once or publishes which buttons to show.
 * Button presses come in through wish and become actions that use the properties saved by start,
 * so start must be called first.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.yandex.passport.api.exception.PassportAccountNotFoundException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

public class LogoutBottomsheetViewModel(
    private val accountsRetriever: BootstrapAccountsProvider,
    private val properties: PassportProperties,
) : ViewModel() {

    /**
     * This flow has no replay, so an action emitted while nothing is collecting is dropped and is
     * not delivered later.
     */
    private val actions = MutableSharedFlow<LogoutAction>()

    /**
     * With replay = 1, a collector that subscribes after logic has run still gets the latest
     * buttons state.
     */
    private val showButtons = MutableSharedFlow<ButtonsState>(replay = 1)

    /**
     * Set only by start and read by every non-dismiss branch of wish, so calling one of those
     * branches before start throws UninitializedPropertyAccessException.
     */
    private lateinit var currentProperties: LogoutProperties

    public val actionsSource: SharedFlow<LogoutAction> = actions

    public val showButtonsSource: SharedFlow<ButtonsState> = showButtons

    public fun start(properties: LogoutProperties) {
        currentProperties = properties
        viewModelScope.launch {
            // Short pause before the logout logic runs.
            delay(20L)
            logic(properties)
        }
    }

    public fun wish(wish: LogoutBottomsheetWish) {
        when (wish) {
            LogoutBottomsheetWish.COLLAPSE -> {
                viewModelScope.launch {
                    actions.emit(LogoutAction.Dismiss)
                }
            }

            // "This app" maps to DROP_CLIENT_TOKEN and "all apps" maps to DROP_X_TOKEN, each sent
            // with the properties saved by start.
            LogoutBottomsheetWish.LOGOUT_THIS_APP -> {
                viewModelScope.launch {
                    actions.emit(LogoutAction.Logout(currentProperties, LogoutBehaviour.DROP_CLIENT_TOKEN))
                }
            }

            LogoutBottomsheetWish.LOGOUT_ALL_APPS -> {
                viewModelScope.launch {
                    actions.emit(LogoutAction.Logout(currentProperties, LogoutBehaviour.DROP_X_TOKEN))
                }
            }

            LogoutBottomsheetWish.DELETE_ACCOUNT -> {
                viewModelScope.launch {
                    actions.emit(LogoutAction.DeleteAccount(currentProperties))
                }
            }

            // CANCEL emits the same Dismiss action as COLLAPSE.
            LogoutBottomsheetWish.CANCEL -> viewModelScope.launch {
                actions.emit(LogoutAction.Dismiss)
            }
        }
    }

    /**
     * Throws when the uid is not among the known accounts; logic catches this and emits an Error
     * action.
     */
    private fun findMasterAccount(uid: Uid): MasterAccount = accountsRetriever.getAccounts().findByUid(uid)
        ?: throw PassportAccountNotFoundException(uid)

    /**
     * The account is special if it has Plus, is synced, or its uid belongs to the TESTING or RC
     * environment; the first lookup throws before any later check if the account is missing.
     */
    private fun isSpecialAccount(properties: LogoutProperties) = findMasterAccount(properties.uid).hasPlus
        || findMasterAccount(properties.uid).isSynced
        || properties.uid.environment == Environment.TESTING
        || properties.uid.environment == Environment.RC

    /**
     * Deletion is allowed if either the global properties or these logout properties allow it.
     */
    private fun canDeleteAccount(properties: LogoutProperties) = this.properties.isDeleteAccountAllowed() || properties.isDeleteAccountAllowed

    private suspend fun logic(properties: LogoutProperties) {
        try {
            val isSpecialAccount = isSpecialAccount(properties)
            // For example, a non-white-label account with Plus is logged out right away with
            // DROP_CLIENT_TOKEN and no buttons are shown, while a white-label account always gets
            // buttons.
            if (!properties.isWhiteLabel && isSpecialAccount) {
                actions.emit(LogoutAction.Logout(properties, LogoutBehaviour.DROP_CLIENT_TOKEN))
            } else {
                // For example, a white-label synced account with deletion allowed gets showYandex
                // false, showDelete false and showLogoutOnDevice true.
                showButtons.emit(
                    ButtonsState.ShowButtons(
                        uid = properties.uid,
                        showYandex = !canDeleteAccount(properties),
                        showDelete = !isSpecialAccount,
                        showLogoutOnDevice = properties.isWhiteLabel,
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception, including a missing account, reaches the UI as an Error action
            // instead of failing the coroutine.
            actions.emit(LogoutAction.Error(e))
        }
    }

    public sealed interface ButtonsState {
        public data class ShowButtons(
            val uid: Uid,
            val showYandex: Boolean,
            val showDelete: Boolean,
            val showLogoutOnDevice: Boolean,
        ) : ButtonsState
    }

    public companion object {
        /**
         * Builds the view model from the process-global component's accounts provider and
         * properties.
         */
        public val key: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val component = DiGraphHolder.getPassportProcessGlobalComponent()
                LogoutBottomsheetViewModel(
                    accountsRetriever = component.core.accountsProvider,
                    properties = component.core.properties,
                )
            }
        }
    }
}

/*
 * Routes each BlockedUsersAction to the matching BlockedUsersViewModel call, so UI code can hand
 * over actions instead of calling the view model itself.
 */
package com.yandex.messaging.ui.settings.privacy.blocked.components

import com.yandex.messaging.ui.settings.privacy.blocked.BlockedUsersViewModel

internal fun BlockedUsersViewModel.handleBlockedUsersAction(action: BlockedUsersAction) {
    // The when is exhaustive over the sealed class, so a new action variant does not compile until
    // it gets a branch here.
    when (action) {
        is BlockedUsersAction.UserToggled -> toggleUserSelection(action.userId)

        is BlockedUsersAction.EditClicked -> startEditing()

        BlockedUsersAction.CancelEditingClicked -> cancelEditing()

        BlockedUsersAction.SelectAllClicked -> selectAll()

        BlockedUsersAction.UnblockClicked -> unblockSelectedUsers()

        BlockedUsersAction.NavigateBackClicked -> onBackClicked()
    }
}

package com.yandex.messaging.ui.settings.privacy.blocked.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.yandex.messaging.ui.settings.privacy.blocked.BlockedUsersUiState
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.topbar.DsTopBar
import com.yx360.design.compose.atoms.topbar.DsTopBarDefaults
import unnamed.ComposeStrings
import unnamed.compose

@Composable
fun BlockedUsersTopBar(
    uiState: BlockedUsersUiState,
    actionHandler: (BlockedUsersAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    DsTopBar(
        leading = DsTopBarDefaults.DsTopBarLeadingSlot.DsTopBarMiddleSlot.NoneMiddleSlot,
        middle = null,
        modifier = modifier,
        onBack = { dispatchNavigateBack(actionHandler) },
        trailing = uiState.toTopBarSlot(actionHandler),
    )
}

/**
 * Back is not handled here; it is reported as NavigateBackClicked and the handler decides what to
 * do.
 */
private fun dispatchNavigateBack(actionHandler: (BlockedUsersAction) -> Unit) {
    actionHandler(BlockedUsersAction.NavigateBackClicked)
}

@Composable
private fun BlockedUsersUiState.toTopBarSlot(
    actionHandler: (BlockedUsersAction) -> Unit,
): DsTopBarDefaults.DsTopBarTrailingSlot {
    // Only the Loaded state gets a trailing button; every other state shows no trailing slot.
    return when (this) {
        is BlockedUsersUiState.Loaded -> {
            // Title and click handler are picked as one pair, so the label always matches its
            // action: Cancel ends editing, Edit starts it.
            val (title, action) = if (isEditing) {
                ComposeStrings.messaging_caption_cancel.compose() to {
                    actionHandler(BlockedUsersAction.CancelEditingClicked)
                }
            } else {
                ComposeStrings.messaging_caption_edit.compose() to {
                    actionHandler(BlockedUsersAction.EditClicked)
                }
            }
            DsTopBarDefaults.DsTopBarTrailingSlot.ButtonTrailingSlot(
                true,
                title = title,
                onClick = action,
                style = DsButton.Style.Brand,
            )
        }

        else -> DsTopBarDefaults.DsTopBarTrailingSlot.NoneTrailingSlot
    }
}

/*
 * Draws the blocked-users top bar, whose back arrow and trailing button report clicks only as
 * BlockedUsersAction values passed to the caller's handler. The trailing slot follows the UI
 * state: a Loaded state gets one Brand-style button that switches editing on or off, and any other
 * state gets no trailing slot.
 */
package com.yandex.messaging.ui.settings.privacy.blocked.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.yandex.messaging.ui.settings.privacy.blocked.BlockedUsersUiState
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.topbar.DsTopBar
import com.yx360.design.compose.atoms.topbar.DsTopBarDefaults
import androidx.compose.ui.res.stringResource
import com.yango.driver.beta.R

@Composable
fun BlockedUsersTopBar(
    uiState: BlockedUsersUiState,
    actionHandler: (BlockedUsersAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    DsTopBar(
        DsTopBarDefaults.DsTopBarLeadingSlot.DsTopBarMiddleSlot.None,
        null,
        modifier = modifier,
        onBackClick = { dispatchNavigateBack(actionHandler) },
        end = uiState.toTopBarSlot(actionHandler),
    )
}

private fun dispatchNavigateBack(actionHandler: (BlockedUsersAction) -> Unit) {
    actionHandler(BlockedUsersAction.NavigateBackClicked)
}

/**
 * Must be composable because stringResource reads the button label from the current composition.
 */
@Composable
private fun BlockedUsersUiState.toTopBarSlot(
    actionHandler: (BlockedUsersAction) -> Unit,
): DsTopBarDefaults.DsTopBarTrailingSlot {
    return when (this) {
        is BlockedUsersUiState.Loaded -> {
            // Label and click lambda are chosen together as a pair, so the text always matches
            // what is sent: while editing, Cancel sends CancelEditingClicked; otherwise Edit sends
            // EditClicked.
            val (title, action) = if (isEditing) {
                stringResource(R.string.messaging_caption_cancel) to {
                    actionHandler(BlockedUsersAction.CancelEditingClicked)
                }
            } else {
                stringResource(R.string.messaging_caption_edit) to {
                    actionHandler(BlockedUsersAction.EditClicked)
                }
            }
            DsTopBarDefaults.DsTopBarTrailingSlot.Button(
                true,
                title = title,
                onClick = action,
                variant = DsButton.Style.Brand,
            )
        }

        else -> DsTopBarDefaults.DsTopBarTrailingSlot.None
    }
}

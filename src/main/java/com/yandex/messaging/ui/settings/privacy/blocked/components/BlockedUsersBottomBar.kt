/*
 * Draws the bottom bar of the blocked-users screen: a divider, then a toolbar with a select-all
 * button on the left and an unblock button on the right. Neither button acts on its own. Each one
 * sends a BlockedUsersAction to the caller's actionHandler, and the caller's enabled flag decides
 * whether the unblock button is enabled.
 */
package com.yandex.messaging.ui.settings.privacy.blocked.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsDivider.VerticalPadding
import com.yx360.design.compose.atoms.DsToolbar
import com.yx360.design.compose.atoms.ToolbarArrangement
import unnamed.ButtonAction
import unnamed.DsDivider
import unnamed.DsTheme
import unnamed.StringRes
import androidx.compose.ui.res.stringResource

/**
 * The enabled flag is passed only to the unblock button; the select-all button's ButtonAction is
 * built without it.
 */
@Composable
fun BlockedUsersBottomBar(
    enabled: Boolean,
    actionHandler: (BlockedUsersAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The column's height is fixed to the theme toolbar height, and the divider sits inside that
    // same height rather than adding to it.
    Column(
        modifier = modifier.height(DsTheme.sizes.toolbarHeight),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No start padding and no vertical padding keep the divider flush along the full width.
        DsDivider(
            withStartPadding = false,
            verticalPadding = VerticalPadding.NONE,
        )

        // Local functions let each button take a function reference as onClick; the left button
        // sends SelectAllClicked.
        fun onPrimaryClick() {
            actionHandler.invoke(BlockedUsersAction.SelectAllClicked)
        }

        // The right button sends UnblockClicked.
        fun onSecondaryClick() {
            actionHandler.invoke(BlockedUsersAction.UnblockClicked)
        }

        DsToolbar(
            arrangement = ToolbarArrangement.Positioned(
                leftActions = listOf(
                    ButtonAction(
                        label = stringResource(StringRes.blockedUsersSelectAll),
                        variant = DsButton.Style.Brand,
                        onClick = ::onPrimaryClick,
                    )
                ),
                centerActions = emptyList(),
                rightActions = listOf(
                    ButtonAction(
                        label = stringResource(StringRes.blockedUsersUnblock),
                        variant = DsButton.Style.Brand,
                        onClick = ::onSecondaryClick,
                        enabled = enabled,
                    )
                ),
            ),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

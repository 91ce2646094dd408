/*
 * Renders a toolbar arrangement as one horizontal row and sends each action to a transparent
 * design-system button or an icon button. Grouped actions are wrapped in an inner row, so each
 * group counts as a single child of the outer SpaceBetween row.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import unnamed.ButtonAction
import unnamed.DsButtonTransparent
import unnamed.DsTheme

/**
 * The design-system toolbar (BlockedUsersBottomBar calls it; the first commit holds only its
 * types): a row of actions laid out as the arrangement says, left actions at the start, right
 * actions at the end, center actions or the title between them.
 */
@Composable
fun DsToolbar(arrangement: ToolbarArrangement, modifier: Modifier = Modifier) {
    // SpaceBetween pushes the first child to the start and the last to the end, and spreads any
    // others between them; the grouping below relies on that.
    Row(
        modifier.padding(horizontal = DsTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // EqualSpace gives every action weight 1, so they split the row evenly and SpaceBetween
        // has no space left to distribute.
        when (arrangement) {
            is ToolbarArrangement.EqualSpace -> arrangement.actions.forEach { ToolbarActionItem(it, Modifier.weight(1f)) }
            is ToolbarArrangement.FixedEdges -> {
                ToolbarActionItem(arrangement.leftAction)
                // The centre group sits between two single actions; SpaceBetween makes both gaps
                // equal, so the group is centred only when the edge actions are equally wide.
                ToolbarActions(arrangement.centerActions)
                ToolbarActionItem(arrangement.rightAction)
            }
            is ToolbarArrangement.WithTitle -> {
                ToolbarActions(arrangement.leftActions)
                Text(arrangement.title.text, color = DsTheme.colors.textPrimary, style = DsTheme.typography.subtitleLarge)
                ToolbarActions(arrangement.rightActions)
            }
            is ToolbarArrangement.Positioned -> {
                ToolbarActions(arrangement.leftActions)
                ToolbarActions(arrangement.centerActions)
                ToolbarActions(arrangement.rightActions)
            }
        }
    }
}

@Composable
private fun RowScope.ToolbarActions(actions: List<DsToolbar.Action>) {
    // The inner Row keeps a group's actions packed together instead of letting the outer
    // SpaceBetween spread them.
    Row(verticalAlignment = Alignment.CenterVertically) {
        actions.forEach { ToolbarActionItem(it) }
    }
}

@Composable
private fun ToolbarActionItem(action: DsToolbar.Action, modifier: Modifier = Modifier) {
    when (action) {
        is ButtonAction -> DsButtonTransparent(action.label, action.onClick, action.variant, modifier, enabled = action.enabled)
        is ToolbarIcon -> IconButton(action.onClick, modifier, enabled = action.enabled) {
            Icon(action.icon, action.contentDescription)
        }
    }
}

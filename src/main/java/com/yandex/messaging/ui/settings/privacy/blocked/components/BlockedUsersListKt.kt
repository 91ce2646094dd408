/*
 * Shows a scrollable list of blocked users under a heading, with a bottom bar overlaid while
 * editing. Each row loads its own display data by collecting a per-user flow and stays empty until
 * the first value arrives. Row taps and bottom-bar actions both go to the one actionHandler, while
 * the caller holds the selection and passes it back as selectedUserIds.
 */
package com.yandex.messaging.ui.settings.privacy.blocked.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import unnamed.BlockedUserItem
import unnamed.BlockedUsersHeading
import unnamed.BlockedUsersDisplayUserData
import unnamed.DsTheme

private const val bottomPaddingAnimationLabel = "userListBottomPadding"

@Composable
fun BlockedUsersList(
    userIds: List<String>,
    selectedUserIds: Set<String>,
    editing: Boolean,
    actionHandler: (BlockedUsersAction) -> Unit,
    getUserDataFlow: (String) -> Flow<BlockedUsersDisplayUserData?>,
    modifier: Modifier = Modifier,
) {
    // Leaves room at the end of the list for the bottom bar shown while editing
    val bottomPadding by animateDpAsState(
        targetValue = if (editing) DsTheme.sizes.toolbarHeight else 0.dp,
        label = bottomPaddingAnimationLabel,
    )
    Box(modifier = modifier) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = bottomPadding),
        ) {
            item { BlockedUsersHeading() }
            // Rows are keyed by user id, so each row's collected state and item animation follow
            // the same user when the list changes. LazyColumn needs unique keys, so userIds must
            // not repeat an id.
            items(userIds, key = { it }) { userId ->
                val userData by produceState<BlockedUsersDisplayUserData?>(initialValue = null) {
                    // With no keys, collection starts once when the row enters composition and is
                    // cancelled when it leaves. A null emission clears the row's data again.
                    getUserDataFlow(userId).collect { value = it }
                }
                // The selection argument is null outside editing, and true or false for this user
                // while editing.
                BlockedUserItem(
                    userData,
                    if (editing) selectedUserIds.contains(userId) else null,
                    { actionHandler(BlockedUsersAction.UserToggled(userId)) },
                    Modifier.fillMaxWidth().animateItem(),
                )
            }
        }
        // The bar sits over the list's bottom edge, and the animated padding keeps the last row
        // reachable above it. Its first argument is true only when at least one user is selected.
        if (editing) {
            BlockedUsersBottomBar(
                selectedUserIds.isNotEmpty(),
                actionHandler,
                Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            )
        }
    }
}

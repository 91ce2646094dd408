/*
 * Renders a folder's included entries as a lazy vertical list and picks a row composable for each
 * FolderListItem subtype. Filters show their name and an image loaded from a URI, and regular
 * chats show a drawable avatar. The saved-messages entry takes its title and avatar from app
 * resources. Every row goes through ListItems.renderWithIcon with no content slot.
 */
package com.yandex.messaging.ui.folders.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.extension.getDrawableCompat
import com.yandex.messaging.ui.folders.FolderListItem
import unnamed.AvatarState
import unnamed.Background
import unnamed.DrawableResources
import unnamed.DsTheme
import unnamed.ListItemText
import unnamed.ListItems
import unnamed.ListNestedScrollConnection
import unnamed.StartSlot
import unnamed.StringResources
import unnamed.rememberDrawablePainter
import unnamed.rememberUriPainter

@Composable
fun FolderIncludedList(
    listItems: List<FolderListItem>,
    modifier: Modifier = Modifier
) {
    // Nested scroll events from this list go to the shared ListNestedScrollConnection.
    LazyColumn(
        modifier = modifier.nestedScroll(ListNestedScrollConnection),
    ) {
        // Each item's id is its Compose key, so ids must be unique across the list or LazyColumn
        // throws. Keys also keep row state attached to the right item when items move.
        items(
            listItems,
            key = FolderListItem::id,
        ) { item ->
            when (item) {
                is FolderListItem.FilterItem -> FilterListItem(item = item)
                is FolderListItem.ChatItem -> ChatListItem(item = item)
            }
        }
    }
}

@Composable
private fun ChatListItem(item: FolderListItem.ChatItem) {
    when (item) {
        is FolderListItem.RegularChatItem -> RegularChatListItem(item = item)
        // This branch matches by equality because the saved-messages entry is a single object. The
        // sealed hierarchy makes this when exhaustive without an else.
        FolderListItem.SavedMessagesChatItem -> SavedMessagesChatListItem()
    }
}

@Composable
private fun FilterListItem(
    item: FolderListItem.FilterItem,
    modifier: Modifier = Modifier,
) {
    ListItems.renderWithIcon(
        title = ListItemText.Title(item.name),
        icon = StartSlot.Image(DsTheme.borders.radius) {
            Image(
                painter = rememberUriPainter(item.avatarUri),
                modifier = Modifier.size(DsTheme.shadows.size),
                contentDescription = null,
            )
        },
        content = null,
        modifier = modifier,
    )
}

@Composable
private fun RegularChatListItem(
    item: FolderListItem.RegularChatItem,
    modifier: Modifier = Modifier,
) {
    ListItems.renderWithIcon(
        title = ListItemText.Title(item.chatName ?: ""),
        icon = StartSlot.Avatar(
            avatar = AvatarState.Image(rememberDrawablePainter(item.avatar)),
            style = Background.Default,
        ),
        content = null,
        modifier = modifier,
    )
}

@Composable
private fun SavedMessagesChatListItem(
    modifier: Modifier = Modifier,
) {
    // The Context is read during composition because loading the resource drawable needs it.
    val context = LocalContext.current

    ListItems.renderWithIcon(
        title = ListItemText.Title(stringResource(StringResources.savedMessages)),
        icon = StartSlot.Avatar(
            avatar = AvatarState.Image(
                avatar = rememberDrawablePainter(context.getDrawableCompat(DrawableResources.savedMessagesAvatar)),
            ),
            style = Background.Default,
        ),
        content = null,
        modifier = modifier,
    )
}

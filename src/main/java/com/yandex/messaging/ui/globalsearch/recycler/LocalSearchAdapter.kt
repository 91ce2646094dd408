/*
 * Adapter for the local section of global search: it supplies a header built once from the
 * local-header string, records each clicked item in recents before the base click handling, and
 * maps headers, chats and global search items to local view types, falling back to the base type
 * for anything else.
 */
package com.yandex.messaging.ui.globalsearch.recycler

import android.app.Activity
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.internal.search.domain.AddGlobalSearchItemToRecents
import unnamed.InviteSharer
import unnamed.MenuPresenterFactory
import unnamed.MessengerNavigator
import unnamed.SearchViewHolderFactory
import unnamed.StringResources

internal class LocalSearchAdapter(
    activity: Activity,
    viewHolderFactory: SearchViewHolderFactory,
    menuPresenterFactory: MenuPresenterFactory,
    router: MessengerNavigator,
    inviteHelper: InviteSharer,
    private val addToRecents: AddGlobalSearchItemToRecents
) : GlobalSearchBaseAdapter(viewHolderFactory, menuPresenterFactory, router, inviteHelper) {
    private val header =
        SearchItem.GlobalSearchHeaderItem(activity.resources.getString(StringResources.messenger_global_search_local_header))

    override fun createHeaderItem(): SearchItem.GlobalSearchHeaderItem = header

    override fun onItemClicked(item: SearchItem) {
        // Recents are updated first, then base handling runs; every clicked item is recorded,
        // whatever its type.
        addToRecents.launch(item)
        super.onItemClicked(item)
    }

    override fun getItemViewType(position: Int): Int = when (val item = results[position]) {
        is SearchItem.GlobalSearchHeaderItem -> ItemViewType.LOCAL_HEADER.ordinal
        is SearchItem.ChatItem -> ItemViewType.LOCAL_CHAT.ordinal
        is SearchItem.GlobalSearchItem -> ItemViewType.LOCAL_USER.ordinal
        else -> super.getItemViewType(position)
    }
}

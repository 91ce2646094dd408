/*
 * Adapter for the recent-searches section: its header, built once, shows a title and a delete
 * action whose callback clears the stored recents, and each clicked item is recorded in recents
 * before base handling. A visibility flag hides the whole section by reporting zero items, and
 * headers, chats and global search items get recent-specific view types.
 */
package com.yandex.messaging.ui.globalsearch.recycler

import android.content.Context
import com.yandex.messaging.domain.executeUnit
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.internal.search.domain.AddGlobalSearchItemToRecents
import com.yandex.messaging.internal.search.domain.ClearRecentGlobalSearchItems
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import unnamed.InviteSharer
import unnamed.MenuPresenterFactory
import unnamed.MessengerNavigator
import unnamed.SearchViewHolderFactory
import unnamed.StringResources

internal class RecentSearchAdapter(
    context: Context,
    viewHolderFactory: SearchViewHolderFactory,
    menuPresenterFactory: MenuPresenterFactory,
    router: MessengerNavigator,
    inviteHelper: InviteSharer,
    private val addToRecents: AddGlobalSearchItemToRecents,
    private val clearRecents: ClearRecentGlobalSearchItems
) : GlobalSearchBaseAdapter(viewHolderFactory, menuPresenterFactory, router, inviteHelper) {
    private val title = context.resources.getString(StringResources.messenger_global_search_recent_header)
    private val actionText = context.resources.getString(StringResources.messenger_global_search_delete)
    /**
     * The lambda calls clearRecents through executeUnit when the header's action fires; it holds
     * no adapter state.
     */
    private val header = SearchItem.GlobalSearchHeaderItem(title, actionText) {
        clearRecents.executeUnit()
    }

    override fun createHeaderItem(): SearchItem.GlobalSearchHeaderItem = header

    override fun getSubtitleInfoMode(): SubtitleInfoMode =
        SubtitleInfoMode.OrganizationInfo

    override fun isMenuEnabled(): Boolean =
        showTitle

    private var showTitle = false

    override fun onItemClicked(item: SearchItem) {
        addToRecents.launch(item)
        super.onItemClicked(item)
    }

    private var visible = true

    /**
     * Returns early when the value is unchanged, so repeated calls with the same flag trigger no
     * full rebind.
     */
    fun setVisible(value: Boolean) {
        if (visible == value) {
            return
        }

        visible = value
        super.notifyDataSetChanged()
    }

    /**
     * Hiding reports zero rows without clearing results, so showing again restores the same items;
     * e.g. with 5 results, false gives 0 and true gives 5.
     */
    override fun getItemCount(): Int {
        return if (visible) super.getItemCount() else 0
    }

    override fun getItemViewType(position: Int): Int = when (val item = results[position]) {
        is SearchItem.GlobalSearchHeaderItem -> ItemViewType.RECENT_HEADER.ordinal
        is SearchItem.ChatItem -> ItemViewType.RECENT_CHAT.ordinal
        is SearchItem.GlobalSearchItem -> ItemViewType.RECENT_USER.ordinal
        else -> super.getItemViewType(position)
    }
}

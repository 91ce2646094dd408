/*
 * Supplies the header and view types for global search results and records each clicked result in
 * recents. It builds the header once from a string resource and returns it from createHeaderItem.
 * A click first passes the item to the recents use case, then falls through to the base adapter's
 * click handling. Header, chat and global user items get their own view-type ordinals, and any
 * other item is left to the base adapter.
 */
package com.yandex.messaging.ui.globalsearch.recycler

import android.app.Activity
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.internal.search.domain.AddGlobalSearchItemToRecents
import unnamed.InviteSharer
import unnamed.MenuPresenterFactory
import unnamed.MessengerNavigator
import com.yango.driver.beta.R
import unnamed.SearchViewHolderFactory

class GlobalSearchAdapter(
    activity: Activity,
    viewHolderFactory: SearchViewHolderFactory,
    menuPresenterFactory: MenuPresenterFactory,
    router: MessengerNavigator,
    inviteHelper: InviteSharer,
    private val addGlobalSearchItemToRecents: AddGlobalSearchItemToRecents,
) : GlobalSearchBaseAdapter(viewHolderFactory, menuPresenterFactory, router, inviteHelper) {

    /**
     * Built once per adapter, so every call to createHeaderItem returns this same instance.
     */
    private val headerItem = SearchItem.GlobalSearchHeaderItem(
        activity.resources.getString(R.string.messenger_search_header_global)
    )

    override fun createHeaderItem() = headerItem

    override fun onItemClicked(item: SearchItem) {
        // The recents call runs before the base click handling, so it has already been started by
        // the time that handling runs.
        addGlobalSearchItemToRecents.launch(item)
        super.onItemClicked(item)
    }

    override fun getItemViewType(position: Int): Int {
        // The when tests GlobalSearchHeaderItem, then ChatItem, then GlobalSearchItem; any item
        // matching none of them takes the base adapter's view type.
        return when (results[position]) {
            is SearchItem.GlobalSearchHeaderItem -> GlobalSearchBaseAdapter.ItemViewType.GLOBAL_HEADER.ordinal
            is SearchItem.ChatItem -> GlobalSearchBaseAdapter.ItemViewType.GLOBAL_CHAT.ordinal
            is SearchItem.GlobalSearchItem -> GlobalSearchBaseAdapter.ItemViewType.GLOBAL_USER.ordinal
            else -> super.getItemViewType(position)
        }
    }
}

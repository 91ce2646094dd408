/*
 * Adapter for the message section of global search: it supplies a header built once from the
 * message-header string, records clicked items in recents with thread messages left out, and
 * reports a message-header view type for header rows while delegating all other view types to the
 * base adapter.
 */
package com.yandex.messaging.ui.globalsearch.recycler

import android.app.Activity
import com.yandex.messaging.internal.PersonalChats
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.internal.search.domain.AddGlobalSearchItemToRecents
import unnamed.InviteSharer
import unnamed.MenuPresenterFactory
import unnamed.MessengerNavigator
import unnamed.SearchViewHolderFactory
import unnamed.StringResources

internal class MessageSearchAdapter(
    activity: Activity,
    viewHolderFactory: SearchViewHolderFactory,
    menuPresenterFactory: MenuPresenterFactory,
    router: MessengerNavigator,
    inviteHelper: InviteSharer,
    private val addToRecents: AddGlobalSearchItemToRecents
) : GlobalSearchBaseAdapter(viewHolderFactory, menuPresenterFactory, router, inviteHelper) {
    private val header =
        SearchItem.GlobalSearchHeaderItem(activity.resources.getString(StringResources.messenger_global_search_message_header))

    override fun createHeaderItem(): SearchItem.GlobalSearchHeaderItem = header

    override fun onItemClicked(item: SearchItem) {
        // Non-message items are always added to recents. A MessageItem is added unless its chat
        // is a thread. In both cases recording happens before the base click handling.
        if (item !is SearchItem.MessageItem || !PersonalChats.isThreadChatId(item.chatId)) {
            addToRecents.launch(item)
        }
        // The base handling runs for every click, including thread messages that skip recents.
        super.onItemClicked(item)
    }

    /**
     * For example, a header row yields MESSAGE_HEADER.ordinal, while a MessageItem row gets
     * whatever type the base adapter returns.
     */
    override fun getItemViewType(position: Int): Int =
        if (results[position] is SearchItem.GlobalSearchHeaderItem) {
            ItemViewType.MESSAGE_HEADER.ordinal
        } else {
            super.getItemViewType(position)
        }
}

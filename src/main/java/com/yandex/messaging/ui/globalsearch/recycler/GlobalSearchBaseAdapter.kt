/*
 * Feeds a RecyclerView with search results kept as one flat list, whose first entry is a header
 * made by the subclass. Item classes map to view type ordinals, which pick a holder from the
 * factory, and binding casts the holder to the type that matches the item. Clicks open the chat
 * timeline, jumping to a message for message items, or share an invite. Long press on items tied
 * to a chat opens the chat menu through the menu presenter factory.
 */
package com.yandex.messaging.ui.globalsearch.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import unnamed.ChatRequests
import unnamed.ChatSource
import unnamed.ClickListener
import unnamed.GlobalSearchHeaderViewHolder
import unnamed.InviteSharer
import unnamed.MenuPresenterFactory
import unnamed.MessengerNavigator
import unnamed.ResourceIds
import unnamed.SearchEmptyViewHolder
import unnamed.SearchViewHolderFactory

abstract class GlobalSearchBaseAdapter(
    private val viewHolderFactory: SearchViewHolderFactory,
    private val menuPresenterFactory: MenuPresenterFactory,
    private val router: MessengerNavigator,
    private val inviteHelper: InviteSharer,
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Fixed to true; subclasses change whether the menu is used by overriding isMenuEnabled.
     */
    private val menuEnabled = true

    /**
     * Only ordinals serve as view types. Reordering entries changes the numbers, but
     * getItemViewType and onCreateViewHolder read the same enum.
     */
    protected enum class ItemViewType {
        LOCAL_HEADER,
        LOCAL_USER,
        LOCAL_CHAT,
        MESSAGE_HEADER,
        MESSAGE,
        INVITE_HEADER,
        INVITE,
        GLOBAL_HEADER,
        GLOBAL_USER,
        GLOBAL_CHAT,
        RECENT_HEADER,
        RECENT_CHAT,
        RECENT_USER
    }

    @JvmField val results = ArrayList<SearchItem>()

    protected open fun getSubtitleInfoMode() = SubtitleInfoMode.OrganizationInfo

    /**
     * Each clicked key is cast to SearchItem, so a key that is not a SearchItem makes the cast
     * throw.
     */
    private val clickListener = ClickListener { onItemClicked(it as SearchItem) }

    fun getResults(): ArrayList<SearchItem> = results

    protected open fun isMenuEnabled() = menuEnabled

    /**
     * Gives the chat behind an item for the long-press menu. Headers, departments, groups, invites,
     * loading and banners give null and get no menu.
     */
    private fun toChatRequest(item: SearchItem): ChatRequest? =
        when (item) {
            is SearchItem.GlobalSearchItem -> ChatRequests.createPrivateChat(item.userId)
            is SearchItem.ChatItem -> ChatRequests.createExistingChat(item.chatId)
            is SearchItem.MessageItem -> ChatRequests.createExistingChat(item.chatId)
            is SearchItem.GlobalSearchHeaderItem,
            is SearchItem.DepartmentItem,
            is SearchItem.GroupItem,
            is SearchItem.InviteItem,
            is SearchItem.LoadingItem,
            is SearchItem.BannerItem -> null
        }

    /**
     * Every timeline opened from here has source GlobalSearch. messageRef stays null except for
     * message items.
     */
    private fun openChat(
        chatRequest: ChatRequest,
        messageRef: ServerMessageRef? = null
    ) {
        router.openTimeline(
            ChatTimelineParams(
                source = ChatSource.GlobalSearch,
                chatRequest = chatRequest,
                messageRef = messageRef
            )
        )
    }

    /**
     * A GlobalSearchItem opens a private chat with that user rather than an existing chat id.
     * Header, department, group, loading and banner clicks do nothing.
     */
    protected open fun onItemClicked(item: SearchItem) {
        when (item) {
            is SearchItem.GlobalSearchItem -> {
                openChat(ChatRequests.createPrivateChat(item.userId))
            }
            is SearchItem.ChatItem -> {
                openChat(ChatRequests.createExistingChat(item.chatId))
            }
            is SearchItem.MessageItem -> {
                openChat(ChatRequests.createExistingChat(item.chatId), item.messageRef)
            }
            is SearchItem.InviteItem -> {
                inviteHelper.shareInvite(ChatSource.GlobalSearch)
            }
            is SearchItem.GlobalSearchHeaderItem,
            is SearchItem.DepartmentItem, is SearchItem.GroupItem,
            is SearchItem.LoadingItem,
            is SearchItem.BannerItem -> Unit
        }
    }

    fun setResults(newResults: List<SearchItem>) {
        // Example: three new results become four entries, with the header at position 0. An empty
        // list leaves zero entries and no header.
        results.clear()
        if (newResults.isNotEmpty()) {
            results.addAll(listOf(createHeaderItem()) + newResults)
        }
        // The whole list is refreshed on every call, with no diffing of items.
        notifyDataSetChanged()
    }

    protected abstract fun createHeaderItem(): SearchItem.GlobalSearchHeaderItem

    override fun getItemCount() = results.size

    /**
     * Maps only message and invite items here; any other item throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (results[position]) {
            is SearchItem.MessageItem -> ItemViewType.MESSAGE.ordinal
            is SearchItem.InviteItem -> ItemViewType.INVITE.ordinal
            else -> {
                throw IllegalArgumentException("incorrect global search item type")
            }
        }
    }

    /**
     * Several view types share a holder: all user types build a user holder, all chat types a chat
     * holder, and all header types one header holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            ItemViewType.LOCAL_USER.ordinal,
            ItemViewType.GLOBAL_USER.ordinal,
            ItemViewType.RECENT_USER.ordinal -> {
                viewHolderFactory.createUserViewHolder(parent, clickListener)
            }

            ItemViewType.LOCAL_CHAT.ordinal,
            ItemViewType.GLOBAL_CHAT.ordinal,
            ItemViewType.RECENT_CHAT.ordinal -> {
                viewHolderFactory.createChatViewHolder(parent, clickListener)
            }

            ItemViewType.MESSAGE.ordinal -> {
                viewHolderFactory.createMessageViewHolder(parent, clickListener)
            }

            ItemViewType.INVITE.ordinal -> {
                viewHolderFactory.createInviteViewHolder(parent, clickListener)
            }

            ItemViewType.GLOBAL_HEADER.ordinal,
            ItemViewType.LOCAL_HEADER.ordinal,
            ItemViewType.INVITE_HEADER.ordinal,
            ItemViewType.MESSAGE_HEADER.ordinal,
            ItemViewType.RECENT_HEADER.ordinal -> viewHolderFactory.createHeaderViewHolder(parent)

            else -> throw IllegalArgumentException("incorrect type")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position 0 is the header when the list came from setResults, so every other row is
        // tagged true. search_item_tag is reset to null so a recycled view drops the previous
        // item's tag.
        holder.itemView.setTag(ResourceIds.search_is_global_tag, position != 0)
        holder.itemView.setTag(ResourceIds.search_item_tag, null)
        // Each branch casts the holder, so onCreateViewHolder must have made the matching type for
        // this item, or the cast throws ClassCastException.
        when (val searchItem = results[position]) {
            is SearchItem.GlobalSearchItem -> {
                (holder as UserViewHolder).bind(searchItem, getSubtitleInfoMode())
            }

            is SearchItem.ChatItem -> {
                (holder as ChatViewHolder).bindKey(searchItem)
            }

            is SearchItem.MessageItem -> {
                (holder as MessageViewHolder).bindKey(searchItem)
            }

            is SearchItem.InviteItem -> {
                (holder as SearchEmptyViewHolder).bindKey(searchItem)
            }

            is SearchItem.GlobalSearchHeaderItem -> {
                (holder as GlobalSearchHeaderViewHolder).bindKey(searchItem)
            }

            is SearchItem.BannerItem, is SearchItem.DepartmentItem, is SearchItem.GroupItem,
            is SearchItem.LoadingItem -> Unit
        }
        // While the menu is enabled, the long-press listener is set or cleared on each bind, so a
        // recycled view does not keep a menu for its previous item. Items with no chat request,
        // such as headers, have the listener removed.
        if (isMenuEnabled()) {
            // A presenter is fetched for this row's view on each bind, and the row view must be a
            // ViewGroup for the cast to succeed.
            val controller = menuPresenterFactory.getMenuPresenter(holder.itemView as ViewGroup)
            toChatRequest(results[position])?.let { chatRequest ->
                holder.itemView.setOnLongClickListener {
                    // Returning true marks the long press as handled.
                    controller.showChatMenu(chatRequest, "global search")
                    true
                }
            } ?: run {
                holder.itemView.setOnLongClickListener(null)
            }
        }
    }
}

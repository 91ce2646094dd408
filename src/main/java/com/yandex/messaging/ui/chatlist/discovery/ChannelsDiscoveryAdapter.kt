/*
 * Feeds a list of discovery chat entries into a RecyclerView that uses a single view type.
 * setChats stores a copy of the entries, and getItemCount reads its size. onBindViewHolder pairs
 * the entry at a position with the shared join handler in an ItemKey. It hands that key to the
 * holder together with one Dependencies bundle that every holder shares. setChats itself does not
 * notify the RecyclerView, so the rows change only after a separate notify call.
 */
package com.yandex.messaging.ui.chatlist.discovery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.displayname.ChatViewDataProvider
import com.yandex.messaging.ui.chatlist.GetChannelsDiscoveryUseCase
import unnamed.MessengerAnalytics
import unnamed.Assertions
import unnamed.ChannelsDiscoveryComponent
import unnamed.JoinHandler
import unnamed.MessengerNavigator
import unnamed.RecommendedChatsHolder
import unnamed.MessengerViewIds

class ChannelsDiscoveryAdapter(
    private val viewHolderBuilder: ChannelsDiscoveryComponent.ViewHolderBuilder,
    private val joinHandler: JoinHandler,
    profileRemovedDispatcher: ProfileRemovedDispatcher,
    analytics: MessengerAnalytics,
    chatViewDataProvider: ChatViewDataProvider,
    router: MessengerNavigator,
    recommendedChatsHolder: RecommendedChatsHolder
) : RecyclerView.Adapter<ChannelsDiscoveryViewHolder>() {

    /**
     * Built once per adapter and passed to every bind. The secondary constructor turns the router
     * into the chatOpener callback.
     */
    private val dependencies = ChannelsDiscoveryViewHolder.Dependencies(
        profileRemovedDispatcher,
        analytics,
        chatViewDataProvider,
        router,
        recommendedChatsHolder
    )
    /**
     * Null means there are no items, so getItemCount returns 0.
     */
    private var chats: Array<GetChannelsDiscoveryUseCase.DiscoveryChatData>? = null

    override fun onBindViewHolder(holder: ChannelsDiscoveryViewHolder, position: Int) {
        val g = chats
        if (g != null) {
            // With a null list nothing is bound, but the first-item tag below is still updated.
            holder.bind(ChannelsDiscoveryViewHolder.ItemKey(g[position], joinHandler), dependencies)
        }
        // Marks the view of the first item in the list
        if (position == 0) {
            holder.itemView.setTag(MessengerViewIds.first_item_tag, true)
        } else {
            holder.itemView.setTag(MessengerViewIds.first_item_tag, null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewHolderType: Int): ChannelsDiscoveryViewHolder {
        // getItemViewType only ever returns this one type, so any other value signals a mismatch.
        Assertions.assertEquals(MessengerViewIds.channels_discovery_item_view_type, viewHolderType)
        return viewHolderBuilder.create(parent).build().createViewHolder()
    }

    fun setChats(value: Array<GetChannelsDiscoveryUseCase.DiscoveryChatData>?) {
        // This is a shallow copy. Replacing elements in the caller's array later does not affect
        // the adapter, but the entry objects themselves are shared.
        chats = value?.copyOf()
    }

    override fun getItemCount(): Int {
        val g = chats
        return g?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return MessengerViewIds.channels_discovery_item_view_type
    }
}

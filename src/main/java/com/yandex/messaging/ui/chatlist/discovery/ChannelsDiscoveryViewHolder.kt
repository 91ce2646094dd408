/*
 * Renders one discovery channel row as a BrickViewHolder. Each row is driven by an ItemKey that
 * holds the entry and an optional join handler, plus a shared Dependencies bundle. onBrickAttach
 * fills the title and subtitle from the key. It also wires the row click to open the chat through
 * an invite request and log an analytics event, and wires the join button to the key's handler.
 * While the profile is not removed, it launches a flow in the brick scope that keeps refreshing
 * the title and avatar. boundChat exposes the entry between attach and detach.
 */
package com.yandex.messaging.ui.chatlist.discovery

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yandex.bricks.BrickViewHolder
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.InviteChatRequest
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.displayname.ChatViewDataProvider
import com.yandex.messaging.ui.chatlist.GetChannelsDiscoveryUseCase
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.MessengerAnalytics
import unnamed.AvatarCacheProvider
import unnamed.Assertions
import unnamed.ChatCreateLayout
import unnamed.ChatRequests
import unnamed.ChatSource
import unnamed.Dimen
import unnamed.JoinHandler
import unnamed.MessengerNavigator
import unnamed.RecommendedChatsHolder
import unnamed.MessengerViewIds
import unnamed.StringResources
import unnamed.ViewInflater

class ChannelsDiscoveryViewHolder(
    containerView: ViewGroup,
    private val textFormatter: AvatarCacheProvider
) : BrickViewHolder<ChannelsDiscoveryViewHolder.ItemKey, ChannelsDiscoveryViewHolder.Dependencies>(
    ViewInflater.inflate(containerView, ChatCreateLayout.channels_discovery_item)
) {

    /**
     * A null joinHandler makes the join button a no-op for this row.
     */
    class ItemKey(
        val chatData: GetChannelsDiscoveryUseCase.DiscoveryChatData,
        val joinHandler: JoinHandler?
    )

    class Dependencies(
        val profileRemovedDispatcher: ProfileRemovedDispatcher,
        val analytics: MessengerAnalytics,
        val chatViewDataProvider: ChatViewDataProvider,
        val chatOpener: (ChatSource, ChatRequest) -> Unit,
        val recommendedChatsHolder: RecommendedChatsHolder
    ) {
        /**
         * Adapts a MessengerNavigator into chatOpener, which opens the timeline with
         * ChatTimelineParams(source, request).
         */
        constructor(
            profileRemovedDispatcher: ProfileRemovedDispatcher,
            analytics: MessengerAnalytics,
            chatViewDataProvider: ChatViewDataProvider,
            router: MessengerNavigator,
            recommendedChatsHolder: RecommendedChatsHolder
        ) : this(
            profileRemovedDispatcher,
            analytics,
            chatViewDataProvider,
            { source, request -> openChat(router, source, request) },
            recommendedChatsHolder
        )

        companion object {
            private fun openChat(pd: MessengerNavigator, source: ChatSource, chatRequest: ChatRequest) {
                pd.openTimeline(ChatTimelineParams(source, chatRequest))
            }
        }
    }

    private val joinButton: View = itemView.requireViewById(MessengerViewIds.channel_join_button)
    private val subtitleView: TextView = itemView.requireViewById(MessengerViewIds.channel_subtitle)
    private val avatarView: AvatarImageView = itemView.requireViewById(MessengerViewIds.channel_avatar)
    private val titleView: TextView = itemView.requireViewById(MessengerViewIds.channel_title)
    /**
     * Shown whenever the name from the key or from the UI-data flow is null or empty.
     */
    private val defaultTitle: String = itemView.resources.getString(StringResources.channel_default_title)

    /**
     * Set in onBrickAttach and reset to null in onBrickDetach, so it is non-null only while the
     * row is attached.
     */
    var boundChat: GetChannelsDiscoveryUseCase.DiscoveryChatData? = null
        private set

    /**
     * Called for each flow emission, so the latest provider name overrides the name taken from the
     * key.
     */
    private fun updateTitleAndAvatar(name: String?, avatar: Drawable?) {
        setTextOrDefault(titleView, name, defaultTitle)
        avatarView.setImageDrawable(avatar)
    }

    private fun reportChannelClick(chatId: String) {
        // reqId is added only when a request id exists. For example, chatId "c1" with no request
        // id sends only {"chatId": "c1"}.
        val s = dependencies.recommendedChatsHolder.requestId
        val map = mutableMapOf("chatId" to chatId)
        if (s != null) {
            map.put("reqId", s)
        }
        dependencies.analytics.reportEvent("discovery channel clicked", map)
    }

    private fun setTextOrDefault(textView: TextView, text: CharSequence?, defaultText: CharSequence) {
        // An empty string also falls back, so "" displays defaultText.
        textView.text = if (text == null || text.length == 0) defaultText else text
    }

    /**
     * Only chatId, name and description are compared. A change in inviteHash or joinHandler alone
     * still counts as the same key.
     */
    override fun isSameKey(prevKey: ItemKey, newKey: ItemKey): Boolean {
        return prevKey.chatData.chatId == newKey.chatData.chatId &&
                prevKey.chatData.name == newKey.chatData.name &&
                prevKey.chatData.description == newKey.chatData.description
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        val a1 = key.chatData
        boundChat = a1
        setTextOrDefault(titleView, a1.name, defaultTitle)
        // A null description is formatted as an empty string.
        subtitleView.setText(textFormatter.format(a1.description ?: ""))
        // This single invite request serves both the click-to-open action and the chat UI-data
        // lookup.
        val request = ChatRequests.createInvite(a1.inviteHash)
        val s1 = a1.chatId
        val holder = this
        // The listener is reassigned on every attach so it captures this entry's request and
        // chatId.
        itemView.setOnClickListener { view2 -> onItemClicked(holder, request, s1, view2) }
        val g1 = dependencies.profileRemovedDispatcher.isProfileRemoved()
        // This check runs only when assertions are enabled. It flags a profile that is already
        // removed at attach time.
        if (!Assertions.isDisabled() && g1) {
            Assertions.fail("Profile shouldn't be removed on viewHolder attach")
        }
        // Checked again because the assertion may be disabled. When the profile is removed, no
        // flow starts, and the title from the key stays while the avatar is left untouched.
        if (!dependencies.profileRemovedDispatcher.isProfileRemoved()) {
            val hw = dependencies.chatViewDataProvider.getChatUiData(request, Dimen.channel_avatar_size).onEach { ow ->
                updateTitleAndAvatar(ow.name, ow.avatar)
            }
            val ql = getBrickScope()
            hw.launchIn(ql)
        }
        // Joining uses an existing-chat request built from chatId, not the invite request used for
        // opening.
        joinButton.setOnClickListener { view2 -> onJoinClicked(holder, a1, view2) }
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        boundChat = null
    }

    companion object {
        private fun onItemClicked(
            holder: ChannelsDiscoveryViewHolder,
            request: InviteChatRequest,
            s: String,
            view: View
        ) {
            // The chat is opened first, and then the click is reported with the ChannelsDiscovery
            // source.
            holder.dependencies.chatOpener(ChatSource.ChannelsDiscovery, request)
            holder.reportChannelClick(s)
        }

        private fun onJoinClicked(
            holder: ChannelsDiscoveryViewHolder,
            a1: GetChannelsDiscoveryUseCase.DiscoveryChatData,
            view: View
        ) {
            // The handler is read from the current key at click time.
            val joinHandler = holder.key.joinHandler
            joinHandler?.join(ChatRequests.createExistingChat(a1.chatId))
        }
    }
}

/*
 * Shows one chat result in the search list: its avatar, name, a last-seen subtitle, a meeting mark
 * and the first chat badge. Attaching binds the key's chat and starts flows for name and avatar,
 * chat info, meeting state and badges, all started in brickScope. Starting opens a separate
 * online-status subscription in its own scope, held in a delegate that detach and recycle set to
 * null. A click on the row reports the bound key to the given listener.
 */
package com.yandex.messaging.ui.globalsearch.recycler

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.yandex.bricks.BrickViewHolder
import com.yandex.messaging.chat.GetOnlineStatusByChatRequestUseCase
import com.yandex.messaging.domain.GetChatBadgesUseCase
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.displayname.ChatViewDataProvider
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.internal.suspend.attachToScope
import com.yandex.messaging.ui.badges.MarkedBadgeImageView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.HasMeetingInChatUseCase
import unnamed.ChatRequests
import unnamed.ClickListener
import unnamed.CloseableDelegate
import unnamed.CoroutineScopeFactory
import unnamed.Dimen
import unnamed.Disposable
import unnamed.LastSeenFormatter
import unnamed.OnlineStatus
import unnamed.ResourceIds
import unnamed.StatusState
import unnamed.ViewTag
import unnamed.ViewInflater

class ChatViewHolder(
    itemView: View,
    private val chatViewDataProvider: ChatViewDataProvider,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val getOnlineStatusUseCase: GetOnlineStatusByChatRequestUseCase,
    private val lastSeenDateFormatter: LastSeenFormatter,
    clickListener: ClickListener,
    private val coroutineScopes: CoroutineScopeFactory,
    private val hasMeetingInChatUseCase: HasMeetingInChatUseCase,
    private val getChatBadgesUseCase: GetChatBadgesUseCase,
) : BrickViewHolder<SearchItem.ChatItem, Void>(itemView) {

    private val avatarView: AvatarImageView = ViewInflater.findView(itemView, ResourceIds.chat_item_avatar)
    private val titleView: TextView = ViewInflater.findView(itemView, ResourceIds.chat_item_title)
    private val subtitleView: TextView = ViewInflater.findView(itemView, ResourceIds.chat_item_subtitle)
    private val badgeView: MarkedBadgeImageView = ViewInflater.findView(itemView, ResourceIds.chat_item_badge)

    /**
     * Holds the online-status subscription made in onBrickStart. onBrickDetach and onBrickRecycle
     * set it back to null.
     */
    private val onlineStatusSubscriptionHolder = CloseableDelegate<Disposable?>()
    private var onlineStatusSubscription by onlineStatusSubscriptionHolder

    init {
        // The key is read when the click happens, so the click reports the chat bound at that
        // moment, not the one bound when the holder was built.
        itemView.setOnClickListener { clickListener.onItemClick(key) }
    }

    private fun setNameAndAvatar(name: String, drawable: Drawable) {
        avatarView.setImageDrawable(drawable)
        titleView.text = name
    }


    private fun updateSubtitleVisibility(info: ChatInfo) {
        // Example: a private chat with another user shows the subtitle, while saved messages (also
        // private) and group chats hide it.
        subtitleView.visibility = if (info.isPrivate && !info.isSavedMessages) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun applyHasMeeting(hasMeeting: Boolean) {
        avatarView.setHasMeeting(hasMeeting)
    }

    private fun bindOnlineStatusText(status: OnlineStatus) {
        // Avatar status and subtitle text both come from the same status, so each update sets
        // both.
        avatarView.setStatus(StatusState(null, status))
        subtitleView.text = lastSeenDateFormatter.formatLastSeen(itemView.context, status.lastSeenMs)
    }

    override fun isSameKey(prevKey: SearchItem.ChatItem, newKey: SearchItem.ChatItem): Boolean {
        // Only chatId is compared, so two ChatItems for one chat count as the same key even if
        // their other fields differ.
        return prevKey.chatId == newKey.chatId
    }

    override fun onBrickRecycle() {
        super.onBrickRecycle()
        // Drops the online-status subscription so a recycled holder keeps none for its old chat.
        onlineStatusSubscription = null
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        ViewTag.assign(itemView, ViewTag("chat", key.chatId))
        // Status and meeting mark are reset on every attach. onBrickStart fills the status again,
        // and the meeting subscription below sets the mark.
        avatarView.setStatus(StatusState.empty())
        avatarView.setHasMeeting(false)
        // Stale subtitle and badge are cleared only when the holder now shows another chat
        if (key.chatId != subtitleView.tag) {
            subtitleView.text = null
        }
        // The tag records which chat the subtitle belongs to and is checked on the next attach.
        // For example, binding chat A again keeps A's text, but binding B after A clears it.
        subtitleView.tag = key.chatId
        if (key.chatId != badgeView.tag) {
            badgeView.visibility = View.GONE
        }
        badgeView.tag = key.chatId

        // One request serves all four subscriptions below, and each of them is started in
        // brickScope.
        val chatRequest = ChatRequests.createExistingChat(key.chatId)
        chatViewDataProvider.getChatUiData(chatRequest, Dimen.AVATAR)
            .onEach {
                setNameAndAvatar(
                    name = it.name,
                    drawable = it.avatar
                )
            }.launchIn(brickScope)

        getChatInfoUseCase
            .subscribeWithScope(
                chatRequest,
                brickScope
            ) { updateSubtitleVisibility(it) }
        hasMeetingInChatUseCase
            .subscribeWithScope(
                chatRequest,
                brickScope
            ) { applyHasMeeting(it) }
        getChatBadgesUseCase
            .subscribeWithScope(
                chatRequest,
                brickScope
            ) { badgeView.setBadge(it.firstOrNull()) }
            .attachToScope(brickScope)
    }

    override fun onBrickStart() {
        super.onBrickStart()
        // This runs in a scope from coroutineScopes rather than brickScope, and the handle is kept
        // so detach and recycle can drop it. The request is built again from the current key.
        onlineStatusSubscription = getOnlineStatusUseCase
            .subscribeWithScope(
                ChatRequests.createExistingChat(key.chatId),
                coroutineScopes.createScope(false)
            ) { bindOnlineStatusText(it) }
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        onlineStatusSubscription = null
    }
}

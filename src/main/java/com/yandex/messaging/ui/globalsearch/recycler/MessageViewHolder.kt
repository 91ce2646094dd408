/*
 * Binds one message row of the global search results. On attach it resets the row, tags it with
 * the author, formats the time and starts flows in the brick scope for the author's name, the
 * chat's name and avatar, and the chat badges, each updating its own views as values arrive. The
 * preview text is rebuilt whenever a sender name becomes known, and the one live message
 * subscription is closed before each rebuild and on detach. Clicking the row reports the current
 * key.
 */
package com.yandex.messaging.ui.globalsearch.recycler

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.yandex.bricks.BrickViewHolder
import com.yandex.messaging.domain.GetChatBadgesUseCase
import com.yandex.messaging.internal.GetUserInfoUseCase
import com.yandex.messaging.internal.SpannableMessageObservable
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.displayname.ChatViewDataProvider
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.ui.badges.MarkedBadgeImageView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.AttrResources
import unnamed.AvatarCacheProvider
import unnamed.ChatRequests
import unnamed.ClickListener
import unnamed.ContextColorHelper
import unnamed.DateFormatter
import unnamed.DateTimeConverter
import unnamed.Dimen
import unnamed.ResourceIds
import unnamed.StringResources
import unnamed.Subscription
import unnamed.MessengerUserInfo
import unnamed.ViewTag
import unnamed.ViewInflater

class MessageViewHolder(
    itemView: View,
    private val chatViewDataProvider: ChatViewDataProvider,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val messageObservable: SpannableMessageObservable,
    clickListener: ClickListener,
    private val formatter: AvatarCacheProvider,
    private val getChatBadgesUseCase: GetChatBadgesUseCase
) : BrickViewHolder<SearchItem.MessageItem, Void>(itemView) {
    private val context: Context = itemView.getContext()
    private val resources: Resources = context.getResources()

    private val avatarView: AvatarImageView =
        ViewInflater.findView<AvatarImageView>(itemView, ResourceIds.searchMessageAvatar)
    private val nameView: TextView =
        ViewInflater.findView<TextView>(itemView, ResourceIds.searchMessageName)
    private val messageView: TextView =
        ViewInflater.findView<TextView>(itemView, ResourceIds.searchMessageText)
    private val timeView: TextView =
        ViewInflater.findView<TextView>(itemView, ResourceIds.searchMessageTime)
    private val firstBadgeView =
        ViewInflater.findView<MarkedBadgeImageView>(itemView, ResourceIds.searchMessageFirstBadge)
    private val secondBadgeView =
        ViewInflater.findView<MarkedBadgeImageView>(itemView, ResourceIds.searchMessageSecondBadge)

    /**
     * Color for the preview prefix (thread marker and sender name); the message body itself is
     * never tinted.
     */
    private val highlightColor: Int =
        ContextColorHelper.getColorFromAttr(context, AttrResources.messagingColorShortcutHighlight)
    /**
     * Used as the sender name for the user's own messages, so those get a prefix without waiting
     * for user info.
     */
    private val emptyMessageText: String =
        resources.getString(StringResources.messaging_empty_message_notification)

    private val dateFormatter = DateFormatter(itemView.getContext())

    /**
     * At most one subscription exists at a time. It watches the current preview's editable text,
     * so it must be closed whenever that text is replaced.
     */
    private var messageSubscription: Subscription? = null


    init {
        // getKey() is read when the click happens, so a recycled holder reports whichever item it
        // is bound to then.
        itemView.setOnClickListener {
            clickListener.onItemClick(
                getKey()
            )
        }
    }

    /**
     * Stays null until the user-info flow emits. It is reset on every attach so a recycled row
     * never shows the previous item's sender.
     */
    private var senderName: String? = null

    override fun onBrickDetach() {
        super.onBrickDetach()

        // Closing here keeps the observable from writing spans into a row that now belongs to
        // another item.
        messageSubscription?.close()
        messageSubscription = null
    }

    override fun onBrickAttach() {
        super.onBrickAttach()

        // Cleared so stale text isn't shown while the author's info loads.
        messageView.text = null
        senderName = null

        ViewTag.assign(itemView, ViewTag("message", getKey().authorId))

        val timestamp = DateTimeConverter.convertToDateFromServerTimestamp(getKey().messageRef.timestamp)
        timeView.text = dateFormatter.formatDateForChatList(timestamp)
        // Own messages render at once; other messages render only after getUserInfo emits, and
        // each later emission rebuilds the text.
        if (getKey().isOwn) {
            senderName = emptyMessageText
            bindMessageText()
        } else {
            getUserInfoUseCase
                .getUserInfo(getKey().authorId, true)
                .onEach { userData ->
                    bindUserData(userData)
                }
                .launchIn(getBrickScope())
        }

        // A thread is shown with the name and avatar of its parent chat
        var chatId: ChatId = ChatId.fromString(getKey().chatId)
        (chatId as? ChatId.ThreadId)?.parentChatId()?.let {
            chatId = it
        }

        val chatViewData = chatViewDataProvider.getChatUiData(
            ChatRequests.createExistingChat(chatId.asString()),
            Dimen.avatarSize)

        chatViewData
            .onEach { chatData ->
                bindSender(chatData.name, chatData.avatar)
            }
            .launchIn(getBrickScope())

        // Unlike the name lookup, badges use the item's own chat id, so a thread gets its own
        // badges.
        getChatBadgesUseCase.execute(ChatRequests.createExistingChat(getKey().chatId))
            .onEach { badges ->
                firstBadgeView.setBadge(badges.firstOrNull())
                secondBadgeView.setBadge(badges.getOrNull(1))
                // No badges leaves two lines for the preview; one or two badges shrink it to a
                // single line.
                val maxMessageLines = if (badges.isEmpty()) 2 else 1
                messageView.setLines(maxMessageLines)
            }
            .launchIn(getBrickScope())
    }

    private fun bindMessageText() {
        messageSubscription?.close()
        messageSubscription = null

        val privateChat = ChatNamespaces.isPrivate(getKey().chatId)
        val groupChat = ChatNamespaces.isGroup(getKey().chatId)
        val threadChat = ChatId.fromString(getKey().chatId) is ChatId.ThreadId
        // The name is shown for own messages, or in chats that are neither private nor group.
        // Example: someone else's message in a group chat shows only the body.
        val displayName = (!privateChat && !groupChat) || getKey().isOwn
        val spannable = SpannableStringBuilder()

        if (threadChat) {
            spannable.append("$THREAD_ICON ")
        }
        if (displayName) {
            spannable.append(senderName).append(": ")
        }
        // The span is set before the body is appended and is exclusive at both ends, so it covers
        // only the marker and name prefix.
        spannable.setSpan(ForegroundColorSpan(highlightColor), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.append(formatter.formatPlain(getKey().messageData))
        // EDITABLE makes editableText return the live buffer that the subscription below updates
        // in place.
        messageView.setText(spannable, TextView.BufferType.EDITABLE)
        // Subscribed only after the final text is set, since the observable works on this exact
        // Editable.
        messageSubscription = messageObservable.subscribe(
            messageView.editableText, SpannableMessageObservable.defaultSpanCreator
        )
    }

    private fun bindSender(name: String, avatar: Drawable?) {
        avatarView.setImageDrawable(avatar)
        nameView.text = name
    }

    private fun bindUserData(userData: MessengerUserInfo) {
        senderName = userData.displayName
        bindMessageText()
    }

    override fun isSameKey(prevKey: SearchItem.MessageItem?, newKey: SearchItem.MessageItem?): Boolean {
        // Rows match when both chat id and timestamp match. Two null keys also match, because
        // every compared value is then null.
        val prevTs = prevKey?.messageRef?.timestamp
        val newTs = newKey?.messageRef?.timestamp
        return prevKey?.chatId == newKey?.chatId
                && prevTs == newTs
    }

    companion object {
        /**
         * Placed before the sender name for thread messages.
         */
        private const val THREAD_ICON = "\uD83D\uDCAC"
    }
}

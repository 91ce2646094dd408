/*
 * Fills a notification builder so a thread looks like a group conversation, with a ticker, title,
 * small and large icons and a MessagingStyle that has one entry per message, each with its
 * sender's avatar. The chat name is read once and reused for the ticker, title, conversation title
 * and shortcut label. When conversations are available, a long-lived shortcut keyed by the chat id
 * is built from the current user's circle avatar, passed to the shortcut helper and then set on
 * the builder. The small icon is built once per instance and reused on later calls.
 */
package com.yandex.messaging.internal.authorized.chat.notifications.builder

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import com.yandex.messaging.internal.authorized.chat.BaseChatController
import com.yandex.messaging.internal.authorized.chat.notifications.NotificationAvatarLoader
import androidx.core.content.pm.ShortcutInfoCompat as ChatShortcut
import unnamed.ConversationsFeatureAvailability
import unnamed.DrawableIds
import unnamed.IntentsFactory
import unnamed.MessagingStyleBuilder
import unnamed.NotificationAppearance
import unnamed.NotificationDecorator
import unnamed.NotificationMessage
import unnamed.NotificationShortcutHelper
import unnamed.PersistentChat
import unnamed.StringRes
import unnamed.withTint

internal class ThreadNotificationAppearance(
    private val context: Context,
    private val notificationDecorator: NotificationDecorator,
    private val nameReader: BaseChatController,
    private val avatarLoader: NotificationAvatarLoader,
    private val messagingStyleBuilder: MessagingStyleBuilder,
    private val messages: List<NotificationMessage>,
    private val intentsFactory: IntentsFactory,
    private val conversationsFeatureAvailability: ConversationsFeatureAvailability,
    private val shortcutsController: NotificationShortcutHelper,
    private val chat: PersistentChat,
) : NotificationAppearance {
    /**
     * Suspends because it waits on buildMessagingStyle, so it must be called from a coroutine. The
     * current user's circle avatar is loaded once and serves as both the large icon and the
     * shortcut icon.
     */
    override suspend fun applyAppearance(builder: NotificationCompat.Builder) {
        val chatName = nameReader.readName()
        builder.setTicker(context.getString(StringRes.threadNotificationText, notificationDecorator.decorateName(chatName)))
        val avatar = avatarLoader.loadCurrentUserCircleAvatar()
        builder.setLargeIcon(avatar)
        builder.setSmallIcon(defaultIcon)
        builder.setContentTitle(chatName)
        val messagingStyle = buildMessagingStyle(messages)
        messagingStyle.setConversationTitle(chatName)
        messagingStyle.setGroupConversation(true)
        builder.setStyle(messagingStyle)
        if (conversationsFeatureAvailability.isAvailable) {
            // The shortcut id is the chat id, so repeated calls for the same chat build a shortcut
            // with the same id.
            val shortcut = ChatShortcut.Builder(context, chat.chatId)
                .setLongLived(true)
                .setExtras(NotificationShortcutHelper.createNotificationExtras())
                .setShortLabel(chatName)
                .setIcon(IconCompat.createWithBitmap(avatar))
                .setIntent(intentsFactory.getChatIntent())
                .setCategories(NotificationShortcutHelper.categories())
                .build()
            // The shortcut goes to the helper first and is then set on the builder, so the
            // notification refers to the same shortcut that was handed over.
            shortcutsController.addShortcut(shortcut)
            builder.setShortcutInfo(shortcut)
        }
    }

    private suspend fun buildMessagingStyle(messages: List<NotificationMessage>): NotificationCompat.MessagingStyle {
        // Holds one guid per message, duplicates included: three messages from two senders give
        // three guids.
        val senders = messages.map { it.guid }
        val avatarsMap = avatarLoader.loadUsersAvatar(senders)
        // The style's own user comes from messagingStyleBuilder, and messages are added in list
        // order, so the list order becomes the display order.
        val messagingStyle = NotificationCompat.MessagingStyle(messagingStyleBuilder.getUser())
        messages.forEach { message ->
            // Fall back to a generated avatar when none was loaded for the sender
            val avatar = avatarsMap[message.guid] ?: avatarLoader.getMessageAvatar(message)
            // A null message name leaves the Person without a name, because the let block skips
            // decorateName.
            val person = Person.Builder()
                .setName(message.name?.let { notificationDecorator.decorateName(it) })
                .setIcon(IconCompat.createWithBitmap(avatar))
                .build()
            val messageStyle = NotificationCompat.MessagingStyle.Message(message.text, message.messageTimeMs, person)
            // Media data is only attached on Android P and newer
            if (Build.VERSION.SDK_INT >= 28) {
                message.mediaData?.let { mediaData ->
                    messageStyle.setData(mediaData.mimeType, mediaData.uri)
                }
            }
            messagingStyle.addMessage(messageStyle)
        }
        return messagingStyle
    }

    /**
     * Created on first access and then cached for the life of this instance.
     */
    private val defaultIcon: IconCompat by lazy(::createDefaultIcon)

    private fun createDefaultIcon(): IconCompat {
        // The !! throws if the drawable resource can't be resolved. The bitmap takes the
        // drawable's intrinsic width and height.
        val drawable = ContextCompat.getDrawable(context, DrawableIds.notificationIcon)!!.withTint(-1)
        return IconCompat.createWithBitmap(drawable.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight))
    }
}

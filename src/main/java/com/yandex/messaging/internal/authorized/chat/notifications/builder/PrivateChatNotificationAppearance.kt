/*
 * Fills a notification builder for a one-to-one chat: the title always comes from the decorated
 * default name, and one avatar, the current user's circle avatar, serves as the icon for every
 * message sender and for the shortcut. The messaging style has no conversation title and is never
 * marked as a group. A long-lived shortcut keyed by the chat id, with a person keyed by the
 * addressee id, is registered and attached only when isPrivateChatEligible passes; otherwise the
 * notification keeps its style without a shortcut.
 */
package com.yandex.messaging.internal.authorized.chat.notifications.builder

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import com.yandex.messaging.internal.authorized.chat.BaseChatController
import com.yandex.messaging.internal.authorized.chat.notifications.NotificationAvatarLoader
import androidx.core.content.pm.ShortcutInfoCompat as ChatShortcut
import unnamed.ConversationsFeatureAvailability
import unnamed.IntentsFactory
import unnamed.MessagingStyleBuilder
import unnamed.NotificationAppearance
import unnamed.NotificationDecorator
import unnamed.NotificationMessage
import unnamed.NotificationShortcutHelper
import unnamed.PersistentChat
import unnamed.StringResources

internal class PrivateChatNotificationAppearance constructor(
        private val context: Context,
        private val notificationDecorator: NotificationDecorator,
        private val nameReader: BaseChatController,
        private val avatarLoader: NotificationAvatarLoader,
        private val shortcutsController: NotificationShortcutHelper,
        private val intentsFactory: IntentsFactory,
        private val conversationsFeatureAvailability: ConversationsFeatureAvailability,
        private val messagingStyleBuilder: MessagingStyleBuilder,
        private val chat: PersistentChat,
        private val messages: List<@JvmSuppressWildcards NotificationMessage>
) : NotificationAppearance {

    override suspend fun applyAppearance(builder: NotificationCompat.Builder) {
        // This one decorated name serves as the title argument, the shortcut label and the
        // shortcut person's name.
        val chatName = notificationDecorator.decorateName(nameReader.getDefaultName())
        builder.setContentTitle(context.getString(StringResources.notification_title, chatName))

        // Uses the loading call rather than the try variant used by the group and meeting
        // appearances; the resulting icon is shared by all message senders and the shortcut.
        val userIcon = IconCompat.createWithBitmap(avatarLoader.loadCurrentUserCircleAvatar())
        val messagingStyle = createMessagingStyle(messages, userIcon)
        // A null title together with the false flag below gives the one-to-one layout regardless
        // of API level.
        messagingStyle.conversationTitle = null
        messagingStyle.isGroupConversation = false
        builder.setStyle(messagingStyle)

        if (isPrivateChatEligible()) {
            val shortcut = ChatShortcut.Builder(context, chat.chatId)
                    .setLongLived(true)
                    .setExtras(NotificationShortcutHelper.createNotificationExtras())
                    .setShortLabel(chatName)
                    .setPerson(Person.Builder().setKey(chat.addresseeId).setName(chatName).setIcon(userIcon).build())
                    .setIcon(userIcon)
                    .setIntent(intentsFactory.getChatIntent())
                    .setCategories(NotificationShortcutHelper.categories())
                    .build()
            shortcutsController.addShortcut(shortcut)
            builder.setShortcutInfo(shortcut)
        }
    }

    private fun createMessagingStyle(messages: List<NotificationMessage>, userIcon: IconCompat): NotificationCompat.MessagingStyle {
        // Declared outside the loop and reassigned on each pass; each message still gets its own
        // Message object.
        var androidMessage: NotificationCompat.MessagingStyle.Message
        val messagingStyle = NotificationCompat.MessagingStyle(messagingStyleBuilder.getUser())
        for (message in messages) {
            androidMessage = NotificationCompat.MessagingStyle.Message(
                    message.text,
                    message.messageTimeMs,
                    Person.Builder()
                            .setName(message.name?.let { notificationDecorator.decorateName(it) })
                            .setIcon(userIcon)
                            .build()
            )
            // Media data is attached only on API 28 and above, as in the group appearance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                message.mediaData?.let { androidMessage.setData(it.mimeType, it.uri) }
            }
            messagingStyle.addMessage(androidMessage)
        }
        return messagingStyle
    }

    /**
     * For example, with conversations available but a chat with the support bot, this returns
     * false and no shortcut is published.
     */
    private fun isPrivateChatEligible(): Boolean {
        return conversationsFeatureAvailability.isAvailable &&
                !chat.isChatWithBot &&
                !chat.isChatWithSupportBot
    }
}

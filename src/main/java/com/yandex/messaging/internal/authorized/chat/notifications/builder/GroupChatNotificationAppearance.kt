/*
 * Fills a notification builder for a group chat with a title, the current user's avatar as large
 * icon and a messaging style that lists every pending message with its sender's name and avatar.
 * The title falls back to the default name when the chat has no name. When the conversations
 * feature is available, applyAppearance also builds a long-lived shortcut keyed by the chat id,
 * registers it through the helper and attaches it to the builder. buildMessagingStyle suspends
 * while avatars load, so the whole call must run in a coroutine.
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

internal class GroupChatNotificationAppearance constructor(private val context: Context,
                                                           private val notificationDecorator: NotificationDecorator,
                                                           private val nameReader: BaseChatController,
                                                           private val avatarLoader: NotificationAvatarLoader,
                                                           private val shortcutsController: NotificationShortcutHelper,
                                                           private val conversationsFeatureAvailability: ConversationsFeatureAvailability,
                                                           private val intentsFactory: IntentsFactory,
                                                           private val messagingStyleBuilder: MessagingStyleBuilder,
                                                           private val chat: PersistentChat,
                                                           private val messages: List<@JvmSuppressWildcards NotificationMessage>) : NotificationAppearance {

    /**
     * Read once at construction from the app's own manifest data and used only by
     * isAtLeastApi30Compatible.
     */
    private val targetSdkVersion = context.applicationInfo.targetSdkVersion

    override suspend fun applyAppearance(builder: NotificationCompat.Builder) {
        // May be null: the title then falls back to the default name, while decorateTitle below
        // still receives the null value.
        val chatName = nameReader.getChatName()
        val title = context.getString(
                StringResources.notification_title,
                notificationDecorator.decorateName(chatName ?: nameReader.getDefaultName())
        )
        builder.setContentTitle(title)
        builder.setLargeIcon(avatarLoader.tryLoadCurrentUserCircleAvatar())

        val style = buildMessagingStyle(messages)
        // A nullable result; null both clears the group flag below and makes the shortcut label
        // fall back to the default name.
        val conversationTitle = notificationDecorator.decorateTitle(chat.chatId, chatName)
        style.conversationTitle = conversationTitle
        // Group layout is requested only when there is a title to show, so an unnamed chat renders
        // like a one-to-one thread; for example, a device on API 30 with an app targeting 29 gets
        // false even with a title.
        style.isGroupConversation = isAtLeastApi30Compatible() && conversationTitle != null
        builder.setStyle(style)

        if (conversationsFeatureAvailability.isAvailable) {
           // Using the chat id as shortcut id means every notification for the same chat reuses
           // one shortcut instead of adding new ones.
           val shortcut = ChatShortcut.Builder(context, chat.chatId)
                .setLongLived(true)
                .setExtras(NotificationShortcutHelper.createNotificationExtras())
                .setShortLabel(conversationTitle ?: nameReader.getDefaultName())
                .setIntent(intentsFactory.getChatIntent())
                .setCategories(NotificationShortcutHelper.categories())
                .build()
            // Registered through the helper before the builder refers to it, so the notification
            // is tied to a published shortcut.
            shortcutsController.addShortcut(shortcut)
            builder.setShortcutInfo(shortcut)
        }
    }

    private suspend fun buildMessagingStyle(messages: List<NotificationMessage>): NotificationCompat.MessagingStyle {
        // Avatars for all senders are fetched in one batch by guid; senders missing from the map
        // get a per-message fallback in the loop.
        val avatarsMap = avatarLoader.loadUsersAvatar(messages.map { it.guid })
        // The style's own user comes from messagingStyleBuilder, separate from the per-message
        // senders built below.
        val messagingStyle = NotificationCompat.MessagingStyle(messagingStyleBuilder.getUser())
        for (message in messages) {
            var avatar = avatarsMap[message.guid]
            if (avatar == null) {
                avatar = avatarLoader.getMessageAvatar(message)
            }
            val user = Person.Builder()
                    .setName(message.name?.let { notificationDecorator.decorateName(it) })
                    .setIcon(IconCompat.createWithBitmap(avatar))
                    .build()

            val androidMessage = NotificationCompat.MessagingStyle.Message(message.text, message.messageTimeMs, user)
            // Attached media is passed only on API 28 and above; on older devices the message
            // shows its text alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                message.mediaData?.let {
                    androidMessage.setData(it.mimeType, it.uri)
                }
            }
            messagingStyle.addMessage(androidMessage)
        }
        return messagingStyle
    }

    // True unless the device runs API 30+ while the app targets a lower SDK.
    private fun isAtLeastApi30Compatible(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || targetSdkVersion >= Build.VERSION_CODES.R
    }
}

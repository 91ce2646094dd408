/*
 * Fills a notification builder for a meeting start: the title comes from the chat name or the
 * default name, the large icon is the current user's avatar, the sub text is the raw chat name and
 * the content text is the single message's text. Unlike the chat appearances, it sets no messaging
 * style and no shortcut.
 */
package com.yandex.messaging.internal.authorized.chat.notifications.builder

import android.content.Context
import androidx.core.app.NotificationCompat
import com.yandex.messaging.internal.authorized.chat.BaseChatController
import com.yandex.messaging.internal.authorized.chat.notifications.NotificationAvatarLoader
import unnamed.NotificationAppearance
import unnamed.NotificationDecorator
import unnamed.NotificationMessage
import unnamed.StringResources

internal class MeetingStartNotificationAppearance constructor(
    private val context: Context,
    private val notificationDecorator: NotificationDecorator,
    private val nameReader: BaseChatController,
    private val avatarLoader: NotificationAvatarLoader,
    private val message: NotificationMessage
) : NotificationAppearance {

    override suspend fun applyAppearance(builder: NotificationCompat.Builder) {
        val chatName = nameReader.getChatName()
        val title = context.getString(
            StringResources.notification_title,
            notificationDecorator.decorateName(chatName ?: nameReader.getDefaultName())
        )
        builder.setContentTitle(title)
        builder.setLargeIcon(avatarLoader.tryLoadCurrentUserCircleAvatar())
        // Uses the undecorated name and is null when the chat has no name, leaving the sub text
        // empty.
        builder.setSubText(chatName)
        builder.setContentText(message.text)
        // Clears any group key set earlier on the builder, so this notification is not bundled
        // with the chat's other notifications.
        builder.setGroup(null)
    }
}

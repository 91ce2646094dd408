/*
 * Fills a notification builder with a messaging style that lists the given messages for a channel,
 * titled with the current user's decorated name. applyAppearance sets the ticker and then builds
 * the style through buildMessagingStyle. That method loads the current user's circle avatar once
 * and suspends while it loads. Every message's sender gets that same avatar and its own decorated
 * name.
 */
package com.yandex.messaging.internal.authorized.chat.notifications.builder

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import com.yandex.messaging.internal.authorized.chat.BaseChatController
import com.yandex.messaging.internal.authorized.chat.notifications.NotificationAvatarLoader
import unnamed.MessagingStyleBuilder
import unnamed.NotificationAppearance
import unnamed.NotificationDecorator
import unnamed.NotificationMessage
import unnamed.StringRes

internal class ChannelNotificationAppearance(
    private val context: Context,
    private val notificationDecorator: NotificationDecorator,
    private val nameReader: BaseChatController,
    private val avatarLoader: NotificationAvatarLoader,
    private val messagingStyleBuilder: MessagingStyleBuilder,
    private val messages: List<NotificationMessage>
) : NotificationAppearance {

    override suspend fun applyAppearance(builder: NotificationCompat.Builder) {
        val channelTitle = context.getString(
            StringRes.notificationTitle,
            notificationDecorator.decorateName(nameReader.currentUserName)
        )
        builder.setTicker(channelTitle)
        // The conversation title is cleared and the group flag turned off after building, so the
        // style is shown as a non-group conversation.
        builder.setStyle(buildMessagingStyle(messages).also {
            it.setConversationTitle(null)
            it.setGroupConversation(false)
        })
    }

    private suspend fun buildMessagingStyle(messages: List<NotificationMessage>): NotificationCompat.MessagingStyle {
        val avatarBitmap = avatarLoader.loadCurrentUserCircleAvatar()
        val avatar = IconCompat.createWithBitmap(avatarBitmap)
        // The style's own user comes from messagingStyleBuilder, and messages are added in the
        // order of the list.
        val messagingStyle = NotificationCompat.MessagingStyle(messagingStyleBuilder.getUser())
        for (message in messages) {
            val messagePerson = Person.Builder()
                .setName(message.name?.let { notificationDecorator.decorateName(it) })
                .setIcon(avatar)
                .build()
            val styleMessage = NotificationCompat.MessagingStyle.Message(
                message.text,
                message.messageTimeMs,
                messagePerson
            )
            // Attached media is set only from Android P (API 28) on, so on older versions the
            // message shows its text only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val mediaData = message.mediaData
                if (mediaData != null) {
                    styleMessage.setData(mediaData.mimeType, mediaData.uri)
                }
            }
            messagingStyle.addMessage(styleMessage)
        }
        return messagingStyle
    }
}

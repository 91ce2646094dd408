/*
 * Fills a notification builder for a single deep-sync message. applyAppearance loads the current
 * user's circle avatar once. It uses that avatar both as the sender's icon in a messaging style
 * and as the notification's large icon. The ticker comes from the current user's name, which,
 * unlike the sender's name, is not passed through decorateName.
 */
package com.yandex.messaging.internal.authorized.chat.notifications.builder

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import com.yandex.messaging.internal.authorized.chat.BaseChatController
import com.yandex.messaging.internal.authorized.chat.notifications.NotificationAvatarLoader
import unnamed.NotificationAppearance
import unnamed.NotificationDecorator
import unnamed.NotificationMessage
import unnamed.StringRes

internal class DeepSyncNotificationAppearance(
    private val context: Context,
    private val notificationDecorator: NotificationDecorator,
    private val nameReader: BaseChatController,
    private val avatarLoader: NotificationAvatarLoader,
    private val message: NotificationMessage
) : NotificationAppearance {

    override suspend fun applyAppearance(builder: NotificationCompat.Builder) {
        val channelTitle = context.getString(
            StringRes.notificationTitle,
            nameReader.currentUserName
        )
        val avatar = avatarLoader.loadCurrentUserCircleAvatar()
        builder.setTicker(channelTitle)
        // The conversation title is cleared and the group flag turned off, so the single message
        // shows as a non-group conversation.
        builder.setStyle(buildNotification(message, avatar).also {
            it.setConversationTitle(null)
            it.setGroupConversation(false)
        }
        )
        builder.setLargeIcon(avatar)
    }

    private fun buildNotification(message: NotificationMessage, icon: Bitmap): NotificationCompat.MessagingStyle {
        // The style's user is named from the default title resource, not from any chat data.
        val user = Person.Builder()
            .setName(getDefaultTitle())
            .build()
        val style = NotificationCompat.MessagingStyle(user)
        val builder = Person.Builder()
            .setName(message.name?.let { notificationDecorator.decorateName(it) })
        // The sender's icon and the media attachment are set only from Android P on. Older
        // versions show the avatar only as the large icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setIcon(IconCompat.createWithBitmap(icon))
        }
        val messageUser = builder.build()
        val styleMessage = NotificationCompat.MessagingStyle.Message(
            message.text,
            message.messageTimeMs,
            messageUser
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val mediaData = message.mediaData
            if (mediaData != null) {
                styleMessage.setData(mediaData.mimeType, mediaData.uri)
            }
        }
        style.addMessage(styleMessage)
        return style
    }

    private fun getDefaultTitle(): String {
        return context.resources.getString(StringRes.defaultNotificationTitle)
    }

}

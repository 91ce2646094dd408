/*
 * Fills a notification builder with an inbox-style summary for a chat. The chat name becomes the
 * title, the newest message becomes the content text and the current user's square avatar becomes
 * the large icon. The message list must not be empty, because last() throws on an empty list.
 */
package com.yandex.messaging.internal.authorized.chat.notifications.builder

import android.content.Context
import androidx.core.app.NotificationCompat
import com.yandex.messaging.internal.authorized.chat.BaseChatController
import com.yandex.messaging.internal.authorized.chat.notifications.NotificationAvatarLoader
import unnamed.NotificationAppearance
import unnamed.NotificationMessage
import unnamed.StringRes

internal class TurboAppNotificationAppearance(
    private val context: Context,
    private val nameReader: BaseChatController,
    private val avatarLoader: NotificationAvatarLoader,
    private val messages: List<NotificationMessage>,
) : NotificationAppearance {
    override suspend fun applyAppearance(builder: NotificationCompat.Builder) {
        val chatName = nameReader.readName()
        val avatar = avatarLoader.loadCurrentUserSquareAvatar()
        builder.setContentTitle(chatName)
        builder.setContentText(messages.last().text)
        builder.setStyle(buildInboxStyle(messages))
        builder.setLargeIcon(avatar)
    }

    private fun buildInboxStyle(messages: List<NotificationMessage>): NotificationCompat.InboxStyle {
        val style = NotificationCompat.InboxStyle()
        // Only the last five messages are listed; the rest are summarized
        val lastMessages = messages.takeLast(5)
        // With 8 messages, takeLast(5) keeps 5, so 3 are ignored and the summary shows 3. With 4
        // messages the count is 0 and no summary is set.
        val ignoredMessagesCount = messages.size - lastMessages.size
        lastMessages.forEach { message ->
            style.addLine(message.text)
        }
        if (ignoredMessagesCount > 0) {
            style.setSummaryText(context.getString(StringRes.moreMessagesSummary, ignoredMessagesCount))
        }
        return style
    }
}

package unnamed

import android.app.PendingIntent
import android.content.Intent
import com.yandex.messaging.internal.authorized.chat.notifications.CacheObserver

/** The intents a chat notification and its conversation shortcut open. */
interface IntentsFactory {
    /** Opens the chat; the conversation shortcut's intent. */
    fun getChatIntent(): Intent

    /** The notification's extra action (mark as read). */
    fun createActionIntent(notification: CacheObserver, notificationId: Int, notificationTag: String): PendingIntent

    /** Sent when the user dismisses the notification. */
    fun createDeleteIntent(notification: CacheObserver): PendingIntent

    /** Sent when the user taps the notification. */
    fun createContentIntent(notification: CacheObserver): PendingIntent
}

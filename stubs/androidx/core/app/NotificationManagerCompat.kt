// Stand-in for androidx.core:core's NotificationManagerCompat (an AAR, not on the class path): the calls
// the tree makes, passed to the platform NotificationManager as the library does.
package androidx.core.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

class NotificationManagerCompat private constructor(private val manager: NotificationManager) {
    fun cancel(id: Int) = manager.cancel(id)

    fun cancel(tag: String?, id: Int) = manager.cancel(tag, id)

    fun cancelAll() = manager.cancelAll()

    fun notify(id: Int, notification: Notification) = manager.notify(id, notification)

    fun notify(tag: String?, id: Int, notification: Notification) = manager.notify(tag, id, notification)

    fun areNotificationsEnabled(): Boolean = manager.areNotificationsEnabled()

    val currentInterruptionFilter: Int get() = manager.currentInterruptionFilter

    fun getNotificationChannel(channelId: String): android.app.NotificationChannel? = manager.getNotificationChannel(channelId)

    fun createNotificationChannel(channel: android.app.NotificationChannel) = manager.createNotificationChannel(channel)

    fun deleteNotificationChannel(channelId: String) = manager.deleteNotificationChannel(channelId)

    fun getNotificationChannelGroupCompat(channelGroupId: String): NotificationChannelGroupCompat? =
        manager.getNotificationChannelGroup(channelGroupId)?.let { NotificationChannelGroupCompat(it) }

    companion object {
        @JvmStatic
        fun from(context: Context): NotificationManagerCompat =
            NotificationManagerCompat(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    }
}

package unnamed

import androidx.core.app.NotificationCompat

/**
 * How one kind of chat notification looks (private, group, channel, thread, meeting, mini-app...):
 * ChatNotificationBuilder applies it last, over the settings every chat notification shares.
 */
interface NotificationAppearance {
    suspend fun applyAppearance(builder: NotificationCompat.Builder)
}

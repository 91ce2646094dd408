/*
 * Builds the ongoing notification that opens MainActivity when tapped, and posts or cancels it
 * under id 2. MainService uses the same id for its foreground notification, so updating here
 * changes the text of the service's notification.
 */
package ru.yandex.taximeter.yandex_driver.main_service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.yango.driver.beta.R
import ru.yandex.taximeter.yandex_driver.MainActivity

object NotificationHelper {
    fun buildNotification(context: Context, status: String? = null): Notification {
        val launchIntent = Intent(context, MainActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds.
        // FLAG_IMMUTABLE stops whoever fires it from changing the launch intent.
        val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                launchIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder = NotificationCompat.Builder(context, "flutter_taximeter_notification_channel_id")
                .setContentTitle(context.getText(R.string.app_name))
                .setSmallIcon(R.drawable.ic_yandex_notification)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setColor(ContextCompat.getColor(context, R.color.component_color_yellow_toxic_dark))
                .setShowWhen(false)
                .setStyle(NotificationCompat.BigTextStyle())

        // With a null status the notification shows only the app name as its title.
        if (status != null) {
            builder.setContentText(status)
        }

        return builder.build()
    }

    private fun getNotificationManager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun cancelNotification(context: Context) {
        val id = 2
        val manager = getNotificationManager(context)
        manager.cancel(id)
    }

    fun updateNotification(context: Context, status: String?) {
        val id = 2
        val notification = buildNotification(context, status)
        val manager = getNotificationManager(context)
        // Notifying with an id that is already shown replaces that notification instead of adding
        // another.
        manager.notify(id, notification)
    }
}

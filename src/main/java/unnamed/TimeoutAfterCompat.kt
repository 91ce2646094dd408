/*
 * Only applyTimeout does any work. On API 26 and up it sets the builder's timeout and returns. On
 * older releases it only schedules a broadcast, so the notification must still be posted with the
 * same tag and id for the cancel to find it.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import com.yandex.messaging.internal.authorized.chat.notifications.autocancel.CancelNotificationBroadcastReceiver

/**
 * Removes a notification after a timeout: the platform does it from API 26; below that an alarm
 * sends CancelNotificationBroadcastReceiver the notification's tag and id.
 */
class TimeoutAfterCompat(private val context: Context) {
    fun applyTimeout(builder: NotificationCompat.Builder, timeoutMillis: Long, tag: String, id: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setTimeoutAfter(timeoutMillis)
            return
        }
        // The data URI holds tag and id because PendingIntent matching ignores extras; without it,
        // tags "a" and "b" with id 7 would share one alarm.
        val intent = Intent(context, CancelNotificationBroadcastReceiver::class.java)
            .setData(Uri.fromParts("timeout", "$tag/$id", null))
            .putExtra(CancelNotificationBroadcastReceiver.NOTIFICATION_TAG, tag)
            .putExtra(CancelNotificationBroadcastReceiver.NOTIFICATION_ID, id)
        val pendingIntent = PendingIntent.getBroadcast(
            context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // ELAPSED_REALTIME does not wake the device, so the cancel can arrive late. With no
        // AlarmManager, no alarm is set.
        context.getSystemService(AlarmManager::class.java)
            ?.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + timeoutMillis, pendingIntent)
    }
}

/*
 * Reports whether the app may post notifications, creating NotificationManagerCompat lazily on the
 * first check.
 */
package unnamed

import android.content.Context

class NotificationsChecker(private val context: Context) {

    private val notificationManager by lazy {
        androidx.core.app.NotificationManagerCompat.from(context)
    }

    fun areNotificationsEnabled(): Boolean {
        return notificationManager.areNotificationsEnabled()
    }
}

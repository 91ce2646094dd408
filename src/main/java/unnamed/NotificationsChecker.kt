package unnamed

import android.content.Context

class NotificationsChecker(private val context: Context) {

    /**
     * Resolved on the first check, then reused for every later call.
     */
    private val notificationManager by lazy {
        androidx.core.app.w.i(context)
    }

    fun areNotificationsEnabled(): Boolean {
        return notificationManager.a()
    }
}

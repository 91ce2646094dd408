/*
 * Cancels a posted notification when a broadcast arrives, taking its tag and id from intent extras
 * stored under the companion's keys.
 */
package com.yandex.messaging.internal.authorized.chat.notifications.autocancel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

class CancelNotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            val notificationManager = NotificationManagerCompat.from(context)
            // A missing id extra falls back to 0, and a missing tag yields null, so only an
            // untagged notification with that id is cancelled.
            notificationManager.cancel(
                intent.getStringExtra(NOTIFICATION_TAG),
                intent.getIntExtra(NOTIFICATION_ID, 0)
            )
        }
    }

    companion object {
        const val NOTIFICATION_ID = "notification_id"
        const val NOTIFICATION_TAG = "notification_tag"
    }
}

package com.yandex.passport.internal.push

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the device lets the app's notifications through (the user may turn them off). */
class PushAvailabilityDetector(private val context: Context) {
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}

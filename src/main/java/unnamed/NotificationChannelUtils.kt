/*
 * Reads notification settings with fallbacks instead of failures: the pause state is false below
 * API 29, and a channel id that getNotificationChannel cannot find yields IMPORTANCE_UNSPECIFIED
 * for importance and -1000 for lockscreen visibility.
 */
@file:JvmName("NotificationChannelUtils")

package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

/**
 * Whether current notifications are paused in system.
 *
 * Delegates to [NotificationManager.areNotificationsPaused] on Android 10 or higher.
 */
internal val NotificationManager.areNotificationsPaused: Boolean
    get() = if (Build.VERSION.SDK_INT >= 29) {
        areNotificationsPaused()
    } else {
        false
    }

internal fun NotificationManager.getChannelImportance(channelId: String): Int {
    return getNotificationChannel(channelId)?.importance ?: NotificationManager.IMPORTANCE_UNSPECIFIED
}

internal fun NotificationManager.getChannelLockscreenVisibility(channelId: String): Int {
    return getNotificationChannel(channelId)?.lockscreenVisibility ?: -1000
}

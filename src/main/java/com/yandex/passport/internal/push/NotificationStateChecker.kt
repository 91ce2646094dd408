/*
 * Decides whether a sign-in notification may interrupt the user now, by combining the global
 * interruption filter with the sign-in channel's Do Not Disturb exception, and logs both inputs.
 */
package com.yandex.passport.internal.push

import android.app.NotificationManager.INTERRUPTION_FILTER_ALL
import android.app.NotificationManager.INTERRUPTION_FILTER_UNKNOWN
import androidx.core.app.NotificationManagerCompat
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger

class NotificationStateChecker(
    private val notificationManager: NotificationManagerCompat
) {
    fun isInterruptionAllowed(): Boolean {
        // Only the all-pass or unknown filter counts as allowing disturbance; priority,
        // alarms-only and none filters do not.
        val canDisturb = notificationManager.currentInterruptionFilter.let { filtered ->
            filtered == INTERRUPTION_FILTER_ALL || filtered == INTERRUPTION_FILTER_UNKNOWN
        }
        val isOnException = notificationManager.isSignInChannelBypassingDnd()
        if (Logger.isEnabled()) {
            Logger.log(
                LogLevel.INFO,
                null,
                "Notification state group canDisturb: $canDisturb isOnException: $isOnException"
            )
        }
        return canDisturb || isOnException
    }
}

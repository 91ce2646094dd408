/*
 * Puts an Android Service into the foreground with an ongoing notification in a channel the helper
 * creates itself. Both public overloads go through tryStartForeground, which catches any Throwable
 * from startForegroundInternal and only logs it, so callers never see a failure.
 * startForegroundInternal returns early when isRunningInForeground reports true, and treats an
 * unknown (null) status like false after logging it. Otherwise it creates the channel, builds the
 * notification and starts the service under the fixed KEEP_ALIVE_SERVICE_ID, passing a service
 * type only on Android Q and above when one is given.
 */
package com.yandex.quark.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Context.NOTIFICATION_SERVICE
import android.os.Build
import androidx.core.app.NotificationCompat
import com.yandex.quark.logger.Logger
import com.yandex.quark.utils.service.NotificationIds
import com.yandex.quark.utils.service.isRunningInForeground

/**
 * Переводит сервис в foreground, показывая уведомление в собственном канале.
 * Ошибки запуска только логируются.
 */
internal class ForegroundServiceHelper(
    private val notificationChannelId: String,
    private val notificationChannelName: String,
    private val logger: Logger
) {

    fun startForeground(service: Service) {
        // A null type makes startForegroundInternal always use the two-argument
        // Service.startForeground, whatever the API level.
        tryStartForeground(service, foregroundServiceType = null)
    }

    /**
     * The type reaches Service.startForeground only on Android Q and above; on older versions it
     * is dropped.
     */
    fun startForeground(service: Service, foregroundServiceType: Int) {
        tryStartForeground(service, foregroundServiceType)
    }

    private fun createNotificationChannel(ctx: Context) {
        // IMPORTANCE_NONE keeps notifications in this channel from being shown to the user.
        val channel = NotificationChannel(
            notificationChannelId, notificationChannelName, NotificationManager.IMPORTANCE_NONE
        )
        val manager =
            ctx.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel with an id that already exists does not add a second one, so
        // repeating this on every start leaves one channel.
        manager.createNotificationChannel(channel)
    }

    private fun startForegroundInternal(
        service: Service,
        foregroundServiceType: Int?
    ) {
        // The status has three values: true, false, or null when it could not be determined.
        val foregroundStatus: Boolean? = service.isRunningInForeground()
        if (foregroundStatus == true) {
            logger.debug(
                TAG,
                "skip doStartForeground since service is already running in foreground"
            )
            return
        }
        if (foregroundStatus == null) {
            logger.debug(
                TAG, "failed to determine is service running in foreground or not"
            )
        }
        logger.debug(TAG, "doStartForeground do postNotification")
        // A fixed id means repeated starts replace the same notification instead of adding more.
        val notificationId =
            NotificationIds.KEEP_ALIVE_SERVICE_ID

        val sdkInt = Build.VERSION.SDK_INT

        // The channel must exist before a notification that names it is posted.
        createNotificationChannel(service)

        // Ongoing keeps the notification from being swiped away while the service runs.
        val notification: Notification =
            NotificationCompat.Builder(service, notificationChannelId)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setOngoing(true)
                .build()
        // Тип foreground-сервиса передаётся только начиная с Android Q
        if (sdkInt < Build.VERSION_CODES.Q || foregroundServiceType == null) {
            service.startForeground(notificationId, notification)
        } else {
            service.startForeground(notificationId, notification, foregroundServiceType)
        }
    }

    private fun tryStartForeground(
        service: Service,
        foregroundServiceType: Int?
    ) {
        // Catches every Throwable, Errors included; only the service and the message are logged,
        // not the stack trace.
        try {
            startForegroundInternal(service, foregroundServiceType)
        } catch (e: Throwable) {
            logger.error(TAG, "Failed to startForeground service $service")
            logger.error(TAG, "${e.message}")
        }
    }

    private companion object {
        /**
         * Tag passed to every logger call in this class.
         */
        const val TAG = "ForegroundServiceHelper"
    }
}

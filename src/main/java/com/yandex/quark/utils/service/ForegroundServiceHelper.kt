/*
 * Promotes an Android Service to the foreground with an ongoing notification posted on a channel
 * built from the constructor's id and name. startForeground is the only public entry point. It
 * skips the work when the service already reports being in the foreground, then registers the
 * channel, builds the notification and starts the foreground state, swallowing any throwable along
 * the way.
 */
package com.yandex.quark.utils.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.annotation.Keep

@Keep
class ForegroundServiceHelper(
    private val notificationChannelId: String,
    private val notificationChannelName: String
) {

    private fun createNotificationChannel(ctx: Context) {
        val channel = NotificationChannel(
            notificationChannelId,
            notificationChannelName,
            NotificationManager.IMPORTANCE_NONE
        )
        val notificationManager =
            ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Registering an existing channel id again does not create a duplicate, so running this on
        // every promotion keeps one channel.
        notificationManager.createNotificationChannel(channel)
    }

    private fun startForegroundInternal(service: Service) {
        // The check is compared with true because the extension returns null when the state is
        // unknown, and null then proceeds as if not in the foreground.
        if (service.isRunningInForeground() == true) return

        // Every promotion uses the same notification id.
        val notificationId = NotificationIds.KEEP_ALIVE_SERVICE_ID

        createNotificationChannel(service)

        val notification: Notification = NotificationCompat.Builder(service, notificationChannelId)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setOngoing(true)
            .build()

        service.startForeground(notificationId, notification)
    }

    // Failures while promoting the service are silently ignored.
    fun startForeground(service: Service) {
        // Every throwable from channel creation, building the notification or startForeground is
        // caught, so callers never see a failure.
        try {
            startForegroundInternal(service)
        } catch (e: Throwable) {
        }
    }

    private companion object {
        const val TAG = "ForegroundServiceHelper"
    }
}

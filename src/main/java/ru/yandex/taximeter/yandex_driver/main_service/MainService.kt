/*
 * Hosts the long-running service. Each start command promotes it to foreground under notification
 * id 2, reports the start to the app's event channel and releases the wake lock taken before the
 * start. A static reference gives other code the live instance; it is set on creation and cleared
 * on shutdown or destruction.
 */
package ru.yandex.taximeter.yandex_driver.main_service

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import ru.yandex.taximeter.yandex_driver.Application
import unnamed.MainServiceEventsListener
import unnamed.WakeLockManager

class MainService : Service() {
    private val serviceStateHandler: MainServiceEventsListener
        get() = Application.mainServiceEventChannel

    override fun onBind(intent: Intent?): IBinder {
        throw NotImplementedError()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onDestroy() {
        instance = null
        serviceStateHandler.onServiceDestroyed()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Создаем базовое уведомление
        val notification = NotificationHelper.buildNotification(this@MainService)
        // Must match the id NotificationHelper updates and cancels, so status updates replace this
        // foreground notification.
        val notificationId = 2

        // Повышаем приоритет услуги до уровня видимой
        try {
            // From Q on, the location service type is declared. If the start is refused with a
            // SecurityException, or the platform does not allow a foreground start, the exception
            // is dropped and the start command carries on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    startForeground(
                        notificationId,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                    )
                } catch (e: SecurityException) {
                }
            } else {
                startForeground(notificationId, notification)
            }
        } catch (e: ForegroundServiceStartNotAllowedException) {
        }
        serviceStateHandler.onServiceStarted()
        serviceStateHandler.checkIfServiceStillNeeded()
        WakeLockManager.release()
        // Asks the system to recreate the service after it is killed, which runs this start
        // command again.
        return START_STICKY
    }

    fun shutdown() {
        instance = null
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    companion object {
        private var instance: MainService? = null

        fun getInstance(): MainService? = instance
    }
}

/*
 * Decides how and when the main service starts and stops. Each start first reschedules the wakeup
 * alarm when alarm data is given. It then starts the service only if it is not already running: as
 * a plain service while the app is visible, otherwise as a foreground service posted to the main
 * thread. A failed foreground start is remembered and retried as a plain start on the next resume.
 * Stopping clears that flag, the alarm, the wake lock and any queued start.
 */
package ru.yandex.taximeter.yandex_driver.main_service

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import unnamed.AlarmData
import unnamed.EventData
import unnamed.ExactAlarmScheduler
import unnamed.ServiceStateHandler
import unnamed.WakeLockManager

class MainServiceManager(
        private val context: Context,
        private val eventHandler: ServiceStateHandler,
) {
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var isAppVisible = false
    private var pendingStart = false
    private val alarmScheduler = ExactAlarmScheduler(
            context = context,
            eventHandler = eventHandler
    )

    fun isServiceRunning(): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false
        // Matches by class name among the running services the activity manager reports. A missing
        // manager counts as not running.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.className == MainService::class.java.name) {
                return true
            }
        }
        return false
    }

    /**
     * Вызывается напрямую из BroadcastReceiver при срабатывании AlarmManager
     */
    fun onAlarm(alarmData: AlarmData) {
        startMainService(alarmData)
    }

    fun onPaused() {
        isAppVisible = false
    }

    fun onResumed() {
        isAppVisible = true
        
        // Если был запланирован запуск и приложение стало видимым
        if (pendingStart) {
            if (!isServiceRunning()) {
                // Приложение видимо, можно запустить обычный сервис
                context.startService(Intent(context, MainService::class.java))
            }
            pendingStart = false
        }
    }

    @SuppressLint("ScheduleExactAlarm")
    fun startMainService(alarmData: AlarmData?) {
        if (alarmData != null) {
            // Scheduling happens before the running check, so an alarm that fires while the
            // service runs still books the next one.
            alarmScheduler.schedule(
                    alarmData.intervalMillis,
                    alarmData.allowExact
            )
        }
        
        if (isServiceRunning()) {
            return
        }

        if (isAppVisible) {
            if (alarmData != null) {
                // The wake lock is taken only for alarm-driven starts, and MainService releases it
                // when its start command runs.
                WakeLockManager.acquire(context)
            }
            context.startService(Intent(context, MainService::class.java))
            return
        }

        // Приложение не видимо: запускаем foreground service через главный поток
        handler.post {
            try {
                if (alarmData != null) {
                    // При наличии параметров alarm берём wake lock
                    WakeLockManager.acquire(context)
                }
                
                // Используем прямой вызов startForegroundService
                context.startForegroundService(Intent(context, MainService::class.java))
            } catch (e: Throwable) {
                // Если не удалось запустить foreground service, сообщаем приложению
                // и помечаем для отложенного запуска
                eventHandler.send(EventData("start_foreground_service_failed", null))
                // Only onResumed reads this flag, and it then starts the service if it is still
                // not running.
                pendingStart = true
                
                // Освобождаем WakeLock, если не удалось запустить
                WakeLockManager.release()
            }
        }
    }

    fun stopMainService() {
        pendingStart = false
        alarmScheduler.cancel()
        WakeLockManager.release()
        // Drops a start that was posted but has not run yet, so it cannot start the service after
        // the stop.
        handler.removeCallbacksAndMessages(null)
        MainService.getInstance()?.shutdown()
    }
}

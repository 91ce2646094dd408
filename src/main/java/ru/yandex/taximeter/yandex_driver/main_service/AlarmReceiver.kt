/*
 * Receives the wakeup alarm broadcast and hands its interval and exactness flag to the main
 * service manager as alarm data, which reschedules the alarm and starts the service if it is not
 * already running.
 */
package ru.yandex.taximeter.yandex_driver.main_service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ru.yandex.taximeter.yandex_driver.Application
import unnamed.AlarmData

/**
 * BroadcastReceiver для обработки срабатываний wakeup alarm.
 * Передаёт параметры alarm в менеджер основного сервиса.
 */
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or a broadcast with any other action is ignored. Missing extras fall back
        // to a 60000 ms interval with exact alarms allowed.
        if (intent != null && intent.action == EXACT_ALARM_ACTION) {
            val intervalMillis = intent.getLongExtra("intervalMillis", 60000L)
            val allowExact = intent.getBooleanExtra("allowExact", true)
            Application.mainServiceManager.onAlarm(
                AlarmData(
                    allowExact = allowExact,
                    intervalMillis = intervalMillis
                )
            )
            "keepServiceRunningAlsoWithAlarm with params: milliseconds $intervalMillis, allowExact $allowExact"
        }
    }

    companion object {
        // Действие интента, с которым приходит wakeup alarm
        const val EXACT_ALARM_ACTION = "ru.yandex.taximeter.WAKEUP_ALARM_ACTION"
    }
}

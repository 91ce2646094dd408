package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import ru.yandex.taximeter.yandex_driver.main_service.AlarmReceiver

class ExactAlarmScheduler(private val context: Context, private val eventHandler: EventHandler) {
    private val appContext: Context = context.applicationContext
    private val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    /**
     * Defaults to one minute until schedule is called.
     */
    private var intervalMillis = 60 * 1000L
    private var allowExact: Boolean = true

    /**
     * The request code 0 and the action are fixed, and extras do not take part in intent matching.
     * So each schedule replaces the pending alarm, and cancel finds it.
     */
    private fun createPendingIntent(): PendingIntent {
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.putExtra("intervalMillis", intervalMillis)
        intent.putExtra("allowExact", allowExact)
        intent.setAction("ru.yandex.taximeter.WAKEUP_ALARM_ACTION")
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }
    /**
     * Планирует будильник.
     *
     * @param intervalMillis Интервал в миллисекундах, через который будет сработан будильник.
     * @param allowExact Флаг, указывающий, разрешено ли устанавливать точный будильник.
     * Если `true`, будильник будет установлен точно, при условии, что разрешение предоставлено.
     * Если `false` или разрешение не предоставлено, будильник будет установлен с использованием неточного метода.
     */
    fun schedule(intervalMillis: Long, allowExact: Boolean) {
        this.intervalMillis = intervalMillis
        this.allowExact = allowExact
        // elapsedRealtime keeps counting during sleep, which matches the ELAPSED_REALTIME_WAKEUP
        // clock.
        val wakeUpTime = SystemClock.elapsedRealtime() + intervalMillis
        // canScheduleExactAlarms exists only from Android S. Earlier versions always allow exact
        // alarms.
        val canSetExactAlarms = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()

        if (!allowExact || !canSetExactAlarms) {
            // The event is reported only when an exact alarm was requested but is not allowed.
            if (allowExact) {
                eventHandler.handle(EventData("alarm_manager_exact_permission_denied", null))
            }
            alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, wakeUpTime, createPendingIntent())
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, wakeUpTime, createPendingIntent())
        }
        // Сообщение собирается, но никуда не выводится.
        "schedule alarm with params: intervalMillis $intervalMillis, allowExact $allowExact"
    }

    /**
     * Отменяет будильник.
     */
    fun cancel() {
        alarmManager.cancel(createPendingIntent())
    }

    companion object
}

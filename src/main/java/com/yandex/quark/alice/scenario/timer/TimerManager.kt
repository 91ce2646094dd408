/*
 * Sets and shows timers by launching the platform alarm-clock app through AlarmClock intents.
 * setTimer sends the duration in seconds with the skip-UI extra, then reports either ok or a
 * failure carrying the exception message to the callback. showTimersList has no callback and only
 * logs when no app handles the intent. Both paths go through one helper that adds the new-task
 * flag before starting the activity.
 */
package com.yandex.quark.alice.scenario.timer

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.AlarmClock

import com.yandex.quark.alice.scenario.ResponseCallback
import com.yandex.quark.logger.Logger
import com.yandex.quark.logger.impl.NullLogger
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok

class TimerManager(
    private val context: Context,
    private val logger: Logger = NullLogger()
) : AliceTimerHandler {

    override fun setTimer(timer: Timer, responseCallback: ResponseCallback) {
        try {
            val alarmIntent = Intent(AlarmClock.ACTION_SET_TIMER).apply {
                putExtra(AlarmClock.EXTRA_LENGTH, timer.timerSeconds)
                putExtra(AlarmClock.EXTRA_SKIP_UI, true)
            }

            startActivityNewTask(alarmIntent)
            responseCallback.onFinish(ok())
        } catch (ex: ActivityNotFoundException) {
            logger.error(TAG, "Failed to find activity for setting timer", ex)
            responseCallback.onFinish(Result.Failure(ex.message))
        }
    }

    override fun showTimersList() {
        val showTimersIntent = Intent(AlarmClock.ACTION_SHOW_TIMERS)

        try {
            startActivityNewTask(showTimersIntent)
        } catch (ex: ActivityNotFoundException) {
            logger.error(TAG, "Failed to find activity for showing timers list", ex)
        }
    }

    private fun startActivityNewTask(intent: Intent) {
        // The flag is needed because the Context may not be an Activity, and starting an activity
        // from such a context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        const val TAG = "TimerManager"
    }
}

/*
 * Takes the client's alarm and timer handlers. Each setter returns a Result that holds a
 * Disposable on success or a QuarkError on failure.
 */
package com.yandex.quark.alice.scenario

import com.yandex.quark.alice.scenario.alarm.AliceAlarmHandler
import com.yandex.quark.alice.scenario.timer.AliceTimerHandler
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

/** Takes the client's handlers of device scenarios (alarms, timers). */
interface ScenarioDispatcher {
    fun setAlarmHandler(alarmHandler: AliceAlarmHandler): Result<Disposable, QuarkError>
    fun setTimerHandler(timerHandler: AliceTimerHandler): Result<Disposable, QuarkError>
}

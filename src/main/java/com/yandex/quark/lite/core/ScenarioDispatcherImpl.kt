/*
 * Takes alarm and timer handlers and reports success with Disposable.Null for each, without
 * storing either handler, so this class never calls them.
 */
package com.yandex.quark.lite.core

import com.yandex.quark.alice.scenario.ScenarioDispatcher
import com.yandex.quark.alice.scenario.alarm.AliceAlarmHandler
import com.yandex.quark.alice.scenario.timer.AliceTimerHandler
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

class ScenarioDispatcherImpl : ScenarioDispatcher {
    /**
     * The handler argument is dropped, and the result is a success whatever handler is passed.
     */
    override fun setAlarmHandler(alarmHandler: AliceAlarmHandler): Result<Disposable, QuarkError> = Result.Success(Disposable.Null)
    override fun setTimerHandler(timerHandler: AliceTimerHandler): Result<Disposable, QuarkError> = Result.Success(Disposable.Null)

    companion object {
        private const val TAG = "ScenarioDispatcherImpl"
    }
}

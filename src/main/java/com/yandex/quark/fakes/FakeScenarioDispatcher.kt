/*
 * Accepts alarm and timer handlers without storing them, so neither handler is ever called, and
 * always reports success.
 */
package com.yandex.quark.fakes

import com.yandex.quark.alice.scenario.ScenarioDispatcher
import com.yandex.quark.alice.scenario.alarm.AliceAlarmHandler
import com.yandex.quark.alice.scenario.timer.AliceTimerHandler
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

internal open class FakeScenarioDispatcher : ScenarioDispatcher {

    class Base : FakeScenarioDispatcher()

    /**
     * The returned Disposable has an empty body, so disposing it has no effect; the timer setter
     * behaves the same way.
     */
    override fun setAlarmHandler(alarmHandler: AliceAlarmHandler): Result<Disposable, QuarkError> = Result.Success(Disposable { })

    override fun setTimerHandler(timerHandler: AliceTimerHandler): Result<Disposable, QuarkError> = Result.Success(Disposable { })

}

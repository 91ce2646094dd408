package com.yandex.quark.alice.scenario.timer

import com.yandex.quark.alice.scenario.ResponseCallback

/** Sets and shows the timers the assistant asks for. */
interface AliceTimerHandler {
    fun setTimer(timer: Timer, responseCallback: ResponseCallback)
    fun showTimersList()
}

package com.yandex.quark.alice.scenario.alarm

import com.yandex.quark.alice.scenario.ResponseCallback

/** Sets and shows the alarms the assistant asks for. */
interface AliceAlarmHandler {
    fun setAlarm(alarm: Alarm, responseCallback: ResponseCallback)
    fun showAlarmsList()
}

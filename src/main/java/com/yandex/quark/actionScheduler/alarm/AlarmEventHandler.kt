package com.yandex.quark.actionScheduler.alarm

import com.yandex.quark.actionScheduler.internal.DummyAlarmEventHandler

/** Handles [AlarmEvent] somehow to execute some action */
interface AlarmEventHandler {

    /** Executes action based on [event] */
    suspend fun handle(event: AlarmEvent)

    companion object {
        // Returns a handler that ignores every event; each call builds a new instance.
        fun dummy(): AlarmEventHandler = DummyAlarmEventHandler()
    }
}

/*
 * A no-op AlarmEventHandler, returned by AlarmEventHandler.dummy(), whose handle ignores every
 * event.
 */
package com.yandex.quark.actionScheduler.internal

import com.yandex.quark.actionScheduler.alarm.AlarmEvent
import com.yandex.quark.actionScheduler.alarm.AlarmEventHandler

internal class DummyAlarmEventHandler : AlarmEventHandler {

    override suspend fun handle(event: AlarmEvent) = Unit
}

package com.yandex.quark.actionScheduler.alarm

/** Schedules system alarms for scheduled actions. */
interface AlarmScheduler

package com.yandex.quark.actionScheduler.alarm

/** A system alarm that went off for a scheduled action. */
interface AlarmEvent

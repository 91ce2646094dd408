package com.yandex.quark.alice.scenario.alarm

/** An alarm read from the assistant's iCal text: time of day, repeat days and label. */
data class Alarm(val time: Long, val days: List<Int>, val message: String?)

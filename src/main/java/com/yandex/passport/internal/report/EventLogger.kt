package com.yandex.passport.internal.report

import android.os.SystemClock

/** The named steps of one screen's life, each with the time it was reached, for the screen's report. */
internal class EventLogger {
    private val recorded = mutableListOf<Pair<String, Long>>()

    val events: List<Pair<String, Long>>
        get() = recorded.toList()

    /** Parameters put beside the steps (e.g. the screen's result). */
    val params: MutableMap<String, String> = linkedMapOf()

    /** When [start] was called (elapsed realtime, ms); 0 before it. */
    var startTime: Long = 0
        private set

    /** Milliseconds since [start]. */
    val duration: Long
        get() = SystemClock.elapsedRealtime() - startTime

    fun start() {
        startTime = SystemClock.elapsedRealtime()
    }

    fun report(event: String) {
        recorded += event to SystemClock.elapsedRealtime()
    }

    /** The same as [report]: the step is recorded with its time. */
    fun log(event: String) = report(event)

    fun putParam(key: String, value: String) {
        params[key] = value
    }

    /** A step has been recorded since the last finish or reset. */
    fun isStarted(): Boolean = recorded.isNotEmpty()

    /** The screen's report is done: the steps and parameters are dropped. */
    fun finish() = reset()

    fun reset() {
        recorded.clear()
        params.clear()
    }
}

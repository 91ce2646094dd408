package com.yandex.passport.internal.report

import android.os.SystemClock

/** The named steps of one screen's life, each with the time it was reached, for the screen's report. */
internal class EventLogger {
    private val recorded = mutableListOf<Pair<String, Long>>()

    val events: List<Pair<String, Long>>
        get() = recorded.toList()

    fun report(event: String) {
        recorded += event to SystemClock.elapsedRealtime()
    }
}

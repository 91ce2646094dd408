// Stand-in for AppMetrica's MviTimestamp (analytics service, not served): a point in time on the
// uptime clock, in milliseconds.
package io.appmetrica.analytics

import android.os.SystemClock

class MviTimestamp private constructor(private val uptimeMillis: Long) {
    /** Milliseconds from the other timestamp to this one. */
    fun millisSince(other: MviTimestamp): Long = uptimeMillis - other.uptimeMillis

    companion object {
        @JvmStatic
        fun now(): MviTimestamp = MviTimestamp(SystemClock.elapsedRealtime())
    }
}

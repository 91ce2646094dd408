package unnamed

import android.os.SystemClock

/** The span a MeasurementController measures: started once, restarted from now on each reset. */
class MeasurementSession {
    private var startedAt = -1L

    fun start() {
        startedAt = SystemClock.uptimeMillis()
    }

    fun reset() {
        startedAt = SystemClock.uptimeMillis()
    }
}

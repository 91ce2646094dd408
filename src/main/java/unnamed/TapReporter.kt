package unnamed

import android.view.MotionEvent

/** Gets a copy of each touch event the messenger's root layout dispatches (TapReportingLayout). */
fun interface TapReporter {
    fun report(event: MotionEvent)
}

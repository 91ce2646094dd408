package unnamed

import android.view.MotionEvent
import android.view.View

/** Gets a copy of each touch event the messenger's root layout dispatches (TapReportingLayout). */
fun interface TapReporter {
    fun report(event: MotionEvent)

    /** Makes the reporter for a root layout (the profile's, MessengerActivity asks it per component). */
    fun interface Factory {
        fun create(root: View): TapReporter
    }
}

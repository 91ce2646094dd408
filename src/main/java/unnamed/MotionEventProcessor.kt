package unnamed

import android.view.MotionEvent

/** Gets a copy of each touch event a layout dispatches (EventProcessingFrameLayout). */
fun interface MotionEventProcessor {
    fun process(event: MotionEvent)
}

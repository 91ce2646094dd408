/*
 * Groups an uptime with a nullable pointer list and a nullable MotionEvent; only the last two are
 * readable from outside.
 */
package unnamed

import android.view.MotionEvent

internal class TouchEventBatch(
    private val uptime: Long,
    val pointers: MutableList<TouchPointer?>?,
    val motionEvent: MotionEvent?
)

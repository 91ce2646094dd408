/*
 * Turns one pointer's raw screen X and Y, chosen by index, into a Long offset.
 */
package unnamed

import android.view.MotionEvent

internal object MotionEventOffset {

    public fun getRawPointerOffset(motionEvent: MotionEvent, index: Int): Long =
        offsetOf(motionEvent.getRawX(index), motionEvent.getRawY(index))
}

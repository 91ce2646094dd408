/*
 * Helpers that hand a platform MotionEvent to a block. withCancelEvent builds a fresh cancel event
 * at position 0,0. The two PointerEvent helpers reuse the event's own MotionEvent: they shift it
 * by the offset and may set it to ACTION_CANCEL. After the block returns, the location and action
 * are put back.
 */
package unnamed

import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.motionEvent

fun withCancelEvent(nowMillis: Long, block: (MotionEvent) -> Unit) {
    val cancelled = MotionEvent.obtain(nowMillis, nowMillis, ACTION_CANCEL, 0f, 0f, 0)
    cancelled.source = 0
    block(cancelled)
    // recycle returns the event to the pool, so the block must not keep a reference to it.
    cancelled.recycle()
}

fun PointerEvent.runCancelling(offset: Offset, block: (event: MotionEvent) -> Unit) {
    runWithOffset(offset, block, cancelAction = true)
}

fun PointerEvent.runNonCancelling(offset: Offset, block: (event: MotionEvent) -> Unit) {
    runWithOffset(offset, block, cancelAction = false)
}

private fun PointerEvent.runWithOffset(
    offset: Offset,
    block: (event: MotionEvent) -> Unit,
    cancelAction: Boolean,
) {
    val motionEvent = motionEvent
        ?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
    val prev = motionEvent.action
    if (cancelAction) motionEvent.action = ACTION_CANCEL
    // Subtracting moves coordinates into the block's frame, so x 100 with offset 30 reads as 70
    // until the reverse shift adds it back.
    with(offset) { motionEvent.offsetLocation(-x, -y) }
    block(motionEvent)
    with(offset) { motionEvent.offsetLocation(x, y) }
    motionEvent.action = prev
}

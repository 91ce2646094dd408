/*
 * Converts a TouchEvent with pointer positions in dp into an Android MotionEvent in pixels.
 * Returns null when the action type is unknown.
 */
package unnamed

import android.util.DisplayMetrics
import android.view.MotionEvent

internal fun TouchEvent.toMotionEvent(metrics: DisplayMetrics): MotionEvent? {
    val eventTime = timestamp.toLong()
    val pointerCount = pointers.size

    // Codes 0 to 3 map to down, move, up and cancel; any other code makes the whole conversion
    // return null.
    val action = when (actionType) {
        0 -> MotionEvent.ACTION_DOWN
        1 -> MotionEvent.ACTION_MOVE
        2 -> MotionEvent.ACTION_UP
        3 -> MotionEvent.ACTION_CANCEL
        else -> null
    } ?: return null

    val pointerCoords = Array(pointerCount) { MotionEvent.PointerCoords() }
    repeat(pointerCount) { i ->
        (pointers[i] as TouchPointer).apply {
            pointerCoords[i]
                .apply {
                    // Converts dp to px: with density 2.0, an xDp of 10 becomes an x of 20f.
                    x = xDp.toFloat() * metrics.density
                    y = yDp.toFloat() * metrics.density
                }
        }
    }

    val pointerProperties = Array(pointerCount) { MotionEvent.PointerProperties() }
    // Both loops cast every element of pointers to TouchPointer, so any other type throws
    // ClassCastException.
    repeat(pointerCount) { i -> pointerProperties[i].id = (pointers[i] as TouchPointer).pointerId }

    return MotionEvent.obtain(
        eventTime, // downTime
        eventTime,
        action,
        pointers.size,
        pointerProperties,
        pointerCoords,
        0, // metaState
        0, // buttonState
        1f, //xPrecision
        1f, //yPrecision
        0, // deviceId
        0, // edgeFlags
        0, // source
        0, // flags
    )
}

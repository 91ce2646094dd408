/*
 * Reads map arguments from Flutter method calls: a map id, a view size, and a touch event rebuilt
 * as an Android MotionEvent. A missing time, type or event list, or an unknown type, gives null
 * instead of an exception. Malformed pointer entries still throw.
 */
package unnamed

import io.flutter.plugin.common.MethodCall

import android.graphics.Rect
import android.view.MotionEvent

@Suppress("NOTHING_TO_INLINE")
inline fun MethodCall.getMapId(): String? {
    return getOrNull("mapId")
}

fun MethodCall.toMotionEvent(shift: Rect? = null): MotionEvent? {
    val time = getLongOrNull("time") ?: return null
    // Type codes 0 to 3 map to down, move, up and cancel; any other or missing type gives null.
    val action = when (getIntOrNull("type")) {
        0 -> MotionEvent.ACTION_DOWN
        1 -> MotionEvent.ACTION_MOVE
        2 -> MotionEvent.ACTION_UP
        3 -> MotionEvent.ACTION_CANCEL
        else -> return null
    }
    val events = getOrNull<List<Map<String, Any?>?>>("events") ?: return null

    // Each entry becomes one pointer, offset by the shift rect. For example, a left of 10 turns x
    // 25 into 15.
    val pointerCoords = Array(events.size) { i ->
        val event = events[i]!!
        MotionEvent.PointerCoords().also {
            it.x = (event[""] as Number).toFloat() - (shift?.left ?: 0)
            it.y = (event[""] as Number).toFloat() - (shift?.top ?: 0)
        }
    }

    val pointerProperties = Array(events.size) { i ->
        val event = events[i]!!
        MotionEvent.PointerProperties().also {
            it.id = (event["index"] as Number).toInt()
        }
    }

    // Down time and event time are both the call's time. Meta state, buttons, edge flags, device,
    // source and flags are zero, and precision is 1.
    return MotionEvent.obtain(
        time,
        time,
        action,
        events.size,
        pointerProperties,
        pointerCoords,
        0,
        0,
        1f,
        1f,
        0,
        0,
        0,
        0,
    )
}

/**
 * Both width and height must be present, or the result is null.
 */
fun MethodCall.getSize(): ViewSize? {
    val width = getIntOrNull("width") ?: return null
    val height = getIntOrNull("height") ?: return null
    return ViewSize(width, height)
}

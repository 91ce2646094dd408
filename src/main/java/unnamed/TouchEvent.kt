package unnamed

/**
 * A touch from the Dart side: its time in milliseconds, action (0 down, 1 move, 2 up, 3 cancel)
 * and pointers.
 */
internal class TouchEvent(
    val timestamp: Number,
    val actionType: Int,
    val pointers: List<Any?>,
)

/**
 * One pointer of a touch, its place in logical pixels.
 */
internal class TouchPointer(
    val pointerId: Int,
    val xDp: Number,
    val yDp: Number,
)

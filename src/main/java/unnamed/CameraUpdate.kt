package unnamed

import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason

/**
 * A drive map's camera change: the position, whether the move finished, what moved it, and
 * whether the map's cars are shown at the time.
 */
class CameraUpdate(
    val cameraPosition: CameraPosition,
    val finished: Boolean,
    val reason: CameraUpdateReason,
    val isVisible: Boolean,
) {
    val isUserInitiated: Boolean
        get() = reason == CameraUpdateReason.GESTURES
}

/** The reason as Dart reads it in "map/camera_move". */
fun CameraUpdateReason.toReasonName(): String = when (this) {
    CameraUpdateReason.GESTURES -> "gestures"
    CameraUpdateReason.APPLICATION -> "application"
}

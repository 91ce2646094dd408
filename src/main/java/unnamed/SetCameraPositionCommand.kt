package unnamed

import com.yandex.mapkit.geometry.Point

/**
 * map/set_camera_position: the camera target, zoom, tilt and azimuth.
 */
class SetCameraPositionCommand(
    val target: Point,
    val zoom: Float,
    val tilt: Float,
    val azimuth: Float,
    val animate: Boolean,
) : MapCommand

package unnamed

/**
 * Holds the camera mover of the current map.
 */
class CameraHolder : LateInitHolder<MapCameraMover>()

package unnamed

/**
 * Holds the camera mover of the current map.
 */
class CameraHolder : ValueHolder4<MapCameraMover>()

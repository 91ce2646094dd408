package unnamed

/**
 * map/set_focus: the insets (in pixels) of the map area the camera focuses on.
 */
class SetCameraFocusCommand(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val animate: Boolean,
) : MapCommand

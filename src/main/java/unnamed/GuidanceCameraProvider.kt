package unnamed

/**
 * Holds the guidance camera factory shared by the camera mode channels.
 */
class GuidanceCameraProvider : LateInitHolder<GuidanceCameraFactory>() {
    val getter: GuidanceCameraFactory get() = getValue()
}

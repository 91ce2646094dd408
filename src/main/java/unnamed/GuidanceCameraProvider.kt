package unnamed

/**
 * Holds the guidance camera factory shared by the camera mode channels.
 */
class GuidanceCameraProvider : ValueHolder4<GuidanceCameraFactory>() {
    val getter: GuidanceCameraFactory get() = getValue()
}

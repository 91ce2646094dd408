/*
 * Holds an image's flip flag and rotation in degrees; DEFAULT is unflipped, unrotated.
 */
package unnamed

class ImageOrientation(
    val isFlipped: Boolean,
    val rotationDegrees: Int
) {
    companion object {
        val DEFAULT = ImageOrientation(false, 0)
    }
}

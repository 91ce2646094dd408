package unnamed

/** Maps positions between a view's local coordinates and screen coordinates. */
interface ScreenPositionMapper {

    /** Writes the local transformation of this view into [localTransform]. */
    fun fillLocalTransform(localTransform: FloatArray)

    /** Maps the position specified in view local coordinates to screen coordinates. */
    fun localToScreen(localPosition: Long): Long

    /** Maps the position specified in screen coordinates to view local coordinates. */
    fun screenToLocal(positionOnScreen: Long): Long
}

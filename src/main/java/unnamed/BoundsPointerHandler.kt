package unnamed

/**
 * computeOffset is a member extension, so it can be called only inside an OffsetScope.
 */
interface BoundsPointerHandler {
    /**
     * Computes the offset for [event] within the available [bounds].
     */
    fun OffsetScope.computeOffset(event: androidx.compose.ui.input.pointer.c, bounds: Long): Long
}

package unnamed

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.unit.Density

/**
 * computeOffset is a member extension, so it can be called only inside a Density.
 */
interface BoundsPointerHandler {
    /**
     * Computes the offset for [event] within the available [bounds].
     */
    fun Density.computeOffset(event: PointerEvent, bounds: Long): Long
}

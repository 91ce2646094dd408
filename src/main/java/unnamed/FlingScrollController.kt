/*
 * Contract for a scroll and fling controller: it checks whether scrolling is possible and passes
 * deltas and velocities through caller-supplied callbacks.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.Modifier

interface FlingScrollController {
    fun canScroll(): Boolean

    fun scroll(
        delta: Offset,
        source: Int,
        performScroll: (Offset) -> Offset
    ): Offset

    suspend fun fling(
        velocity: Velocity,
        performFling: suspend (Velocity) -> Velocity
    )

    /**
     * Modifier to attach to the scrollable element.
     */
    val modifier: Modifier
}

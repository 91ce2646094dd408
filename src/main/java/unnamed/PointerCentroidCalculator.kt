package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import androidx.compose.ui.input.pointer.PointerEvent

internal object PointerCentroidCalculator : BoundsPointerHandler {
    // Folds the scroll deltas of all changes, then scales the sum by -64dp in pixels
   override fun Density.computeOffset(
        event: PointerEvent,
        bounds: Long
   ): Long {
        val center = event.changes.fold(Offset.Zero) { sum, change ->
            sum + change.scrollDelta
        }

        // The -64dp is converted with this density, so the pixel shift depends on the screen.
        return (center * -Dp(64f).toPx()).packedValue
    }
}

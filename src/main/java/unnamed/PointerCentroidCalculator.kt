package unnamed

import androidx.compose.ui.unit.Dp

import androidx.compose.ui.input.pointer.PointerEvent

internal object PointerCentroidCalculator : BoundsPointerHandler {
    // Folds the positions of all changes, then applies -64dp in pixels
   override fun DensityConverter.computeOffset(
        event: PointerEvent,
        bounds: Long
   ): Long {
        val center = event.changes.fold(Offset.b.c()) { sum, change ->
            Offset.r(sum, change.m())
        }

        // The -64dp is converted with this density, so the pixel shift depends on the screen.
        return Offset.s(center, -dpToPx(Dp(64f)))
    }
}

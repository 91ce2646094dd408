/*
 * Extends Compose's MeasureScope with per-index measurement that returns placeables, and converts
 * pixels to Dp by dividing by density, mapping Size.Unspecified to DpSize.Unspecified.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

interface IndexedMeasureScope : androidx.compose.ui.layout.MeasureScope {
    fun measure(index: Int, constraints: Constraints): List<androidx.compose.ui.layout.Placeable>
    override fun Size.toDpSize(): DpSize =
        if (this != Size.Unspecified) DpSize(width.toDp(), height.toDp()) else DpSize.Unspecified

    override fun Float.toDp(): Dp {
        return (this / density).dp
    }
}

/*
 * A fixed LayoutContext with density and font scale of 1, left-to-right direction, and constraints
 * holding Size.Unspecified's packed bits.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object DefaultDensityScope : LayoutContext {

    override val density = Density(1f, 1f)

    override val layoutDirection: LayoutDirection = LayoutDirection.Ltr

    override val constraints: Long = Size.Unspecified.packedValue
}

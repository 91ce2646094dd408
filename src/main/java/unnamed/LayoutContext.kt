package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

interface LayoutContext {
    val density: Density
    /**
     * Constraints are passed as a packed Long.
     */
    val constraints: Long
    /** The direction of the layout. */
    val layoutDirection: LayoutDirection
}

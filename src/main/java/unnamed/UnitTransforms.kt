/*
 * Exposes one shared Density with density and font scale both 1.
 */
package unnamed

import androidx.compose.ui.unit.Density

object UnitTransforms {
    val unitTransform: Density
        get() = UNIT_TRANSFORM

    private val UNIT_TRANSFORM: Density = Density(1.0f, 1.0f)
}

/*
 * Exposes the platform scroll friction and a composable that builds a spline-based decay animation
 * spec from the current density, kept across recompositions.
 */
package unnamed

import android.view.ViewConfiguration
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity

val scrollFriction: Float =
    ViewConfiguration.getScrollFriction()

@Composable
internal fun <T> rememberSplineBasedDecay(): DecayAnimationSpec<T> {
    val density = LocalDensity.current
    // Keyed on the density scale factor, so the spec is rebuilt only when that value changes.
    val rememberedValue = remember<DecayAnimationSpec<T>>(density.density) {
        SplineBasedFloatDecayAnimationSpec(density).generateDecayAnimationSpec()
    }
    return rememberedValue
}

/*
 * Thin helpers over Compose WindowInsets. They build insets from pixel values, convert insets to
 * padding at a given or current density, and add + and - operators that delegate to add and
 * exclude.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.exclude
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

fun insetsOf(
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
): WindowInsets = WindowInsets(left, top, right, bottom)

fun WindowInsets.asPaddingValues(density: Density): PaddingValues = InsetsPaddingValues(this, density)

@Composable
fun WindowInsets.asPaddingValuesComposable(): PaddingValues {
    // Reading LocalDensity means this variant can only be called during composition.
    val density = LocalDensity.current
    return InsetsPaddingValues(this, density)
}

operator fun WindowInsets.plus(insets: WindowInsets): WindowInsets = add(insets)

fun WindowInsets.withSides(sides: WindowInsetsSides): WindowInsets = ExcludeSidesInsets(this, sides)

operator fun WindowInsets.minus(insets: WindowInsets): WindowInsets = exclude(insets)

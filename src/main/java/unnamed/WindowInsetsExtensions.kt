package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

fun insetsOf(
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
): WindowInsets = FixedInsets(left, top, right, bottom)

/**
 * Outside composition the density must be supplied. The composable variant reads LocalDensity
 * instead.
 */
fun WindowInsets.asPaddingValues(density: Density): PaddingValues = InsetsPaddingValues(this, density)

@Composable
fun WindowInsets.asPaddingValuesComposable(): PaddingValues {
    val density = LocalDensity.current
    return InsetsPaddingValues(this, density)
}

/**
 * Both insets stay referenced, not copied into fixed values.
 */
operator fun WindowInsets.plus(insets: WindowInsets): WindowInsets = PlusInsets(this, insets)

fun WindowInsets.withSides(sides: Int): WindowInsets = ExcludeSidesInsets(this, sides)

/**
 * Not symmetric: a - b differs from b - a.
 */
operator fun WindowInsets.minus(insets: WindowInsets): WindowInsets = MinusInsets(this, insets)

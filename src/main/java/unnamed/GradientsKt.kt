/*
 * Compose Brush helpers: a Color becomes a SolidColor, and an array of (stop offset, color) pairs
 * becomes a horizontal gradient.
 */
package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

public fun Color.createColorBrush(): SolidColor = SolidColor(this)

public fun Array<Pair<Float, Color>>.createHorizontalGradient(): Brush = Brush.horizontalGradient(*this)

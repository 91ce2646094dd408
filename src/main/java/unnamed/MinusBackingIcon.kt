/*
 * Builds a 28 by 28 vector holding one translucent filled bar and caches it. The first call stores
 * the vector, and later calls return the same instance.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var minusBackingCache: ImageVector? = null

fun IconGroup.getMinusBacking(): ImageVector {
    val current = minusBackingCache
    if (current != null) {
        return current
    }

    return ImageVector.Builder(
        name = "MinusBacking",
        defaultWidth = 28.0.dp,
        defaultHeight = 28.0.dp,
        viewportWidth = 28.0f,
        viewportHeight = 28.0f,
    ).apply {
        // A fillAlpha of 0.3 draws the fill at 30 percent opacity on top of the colour's own
        // alpha.
        path(
            fill = SolidColor(Color(0xFFB5B7C0)),
            fillAlpha = 0.3f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = Butt,
            strokeLineJoin = Miter,
            strokeLineMiter = 4.0f,
            pathFillType = NonZero,
        ) {
            // The bar starts at (6, 12), runs 16 across and 4 down, and ends at (22, 16). That
            // leaves a 6-unit margin on each side of the 28-wide viewport and centres the bar
            // vertically on y 14.
            moveTo(6f, 12f)
            horizontalLineToRelative(16f)
            verticalLineToRelative(4f)
            horizontalLineToRelative(-16f)
            close()
        }
    }.build().also { minusBackingCache = it }
}

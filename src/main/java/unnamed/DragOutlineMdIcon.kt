/*
 * Builds a 24 by 24 drag-handle vector of six filled dots, in two columns and three rows, and
 * caches it in a file-level variable. The first call, on any IconGroup, builds and stores the
 * vector. Every later call returns that same instance without rebuilding it.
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

/**
 * Null until the first build; once set, nothing in this file clears it.
 */
private var dragOutlineCache: ImageVector? = null

fun IconGroup.getDragOutlineMd(): ImageVector {
    val current = dragOutlineCache
    if (current != null) {
        return current
    }

    // Width, height and viewport are all 24, so path coordinates map one to one onto dp.
    return ImageVector.Builder(
        name = "DragOutlineMd",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).apply {
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = Butt,
            strokeLineJoin = Miter,
            strokeLineMiter = 4.0f,
            pathFillType = NonZero,
        ) {
            // Each dot is a circle of radius 1.5 traced by four cubic curves. The offset 0.828 is
            // about 1.5 × 0.552, the usual control distance for a quarter arc. This dot is centred
            // at (9, 17.5) and spans y 16 to 19.
            moveTo(9f, 16f)
            curveTo(9.828f, 16f, 10.5f, 16.672f, 10.5f, 17.5f)
            curveTo(10.5f, 18.328f, 9.828f, 19f, 9f, 19f)
            curveTo(8.172f, 19f, 7.5f, 18.328f, 7.5f, 17.5f)
            curveTo(7.5f, 16.672f, 8.172f, 16f, 9f, 16f)
            close()
            // The same dot moved to x 15. The columns are 6 apart, which leaves a 3-unit gap
            // between dot edges (10.5 to 13.5).
            moveTo(15f, 16f)
            curveTo(15.828f, 16f, 16.5f, 16.672f, 16.5f, 17.5f)
            curveTo(16.5f, 18.328f, 15.828f, 19f, 15f, 19f)
            curveTo(14.172f, 19f, 13.5f, 18.328f, 13.5f, 17.5f)
            curveTo(13.5f, 16.672f, 14.172f, 16f, 15f, 16f)
            close()
            // The middle row is centred at y 12. The row edges at 8, 10.5, 13.5 and 16 leave a
            // 2.5-unit gap between each pair of rows.
            moveTo(9f, 10.5f)
            curveTo(9.828f, 10.5f, 10.5f, 11.172f, 10.5f, 12f)
            curveTo(10.5f, 12.828f, 9.828f, 13.5f, 9f, 13.5f)
            curveTo(8.172f, 13.5f, 7.5f, 12.828f, 7.5f, 12f)
            curveTo(7.5f, 11.172f, 8.172f, 10.5f, 9f, 10.5f)
            close()
            moveTo(15f, 10.5f)
            curveTo(15.828f, 10.5f, 16.5f, 11.172f, 16.5f, 12f)
            curveTo(16.5f, 12.828f, 15.828f, 13.5f, 15f, 13.5f)
            curveTo(14.172f, 13.5f, 13.5f, 12.828f, 13.5f, 12f)
            curveTo(13.5f, 11.172f, 14.172f, 10.5f, 15f, 10.5f)
            close()
            // The row centred at y 6.5, spanning y 5 to 8.
            moveTo(9f, 5f)
            curveTo(9.828f, 5f, 10.5f, 5.672f, 10.5f, 6.5f)
            curveTo(10.5f, 7.328f, 9.828f, 8f, 9f, 8f)
            curveTo(8.172f, 8f, 7.5f, 7.328f, 7.5f, 6.5f)
            curveTo(7.5f, 5.672f, 8.172f, 5f, 9f, 5f)
            close()
            moveTo(15f, 5f)
            curveTo(15.828f, 5f, 16.5f, 5.672f, 16.5f, 6.5f)
            curveTo(16.5f, 7.328f, 15.828f, 8f, 15f, 8f)
            curveTo(14.172f, 8f, 13.5f, 7.328f, 13.5f, 6.5f)
            curveTo(13.5f, 5.672f, 14.172f, 5f, 15f, 5f)
            close()
        }
    }.build().also { dragOutlineCache = it }
}

/*
 * Builds a 24 by 24 bookmark vector icon on first access and caches it in a file-private field, so
 * each later read of the IconGroup extension property returns that same ImageVector. The path has
 * two closed contours filled with opaque black. The outer one spans x 4.502 to 19.5 and y 2.25 to
 * 21.75, with rounded top corners and a notch rising to y 17.85 at the bottom center. The inner
 * one is inset by 1.5 units, and its notch reaches y 16.011.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Holds the built icon; it stays null until the getter first runs.
 */
private var _bookmarkOutlineMdRegular: ImageVector? = null

val IconGroup.BookmarkOutlineMdRegular: ImageVector
    get() {
        if (_bookmarkOutlineMdRegular != null) {
            return _bookmarkOutlineMdRegular!!
        }
        // Default size and viewport are both 24, so one path unit maps to one dp.
        _bookmarkOutlineMdRegular = ImageVector.Builder("BookmarkOutlineMdRegular", 24.0.dp, 24.0.dp, 24.0f, 24.0f).apply {
            addPath(
                pathData = PathBuilder().apply {
                    moveTo(12.0f, 17.85f)
                    lineTo(17.5f, 21.75f)
                    horizontalLineTo(19.5f)
                    verticalLineTo(6.25f)
                    // Approximates a quarter circle of radius 4 at the top-right corner: the
                    // control offset is 6.25 - 4.041 = 2.209, about 0.552 times the radius.
                    curveTo(19.5f, 4.041f, 17.709f, 2.25f, 15.5f, 2.25f)
                    horizontalLineTo(8.502f)
                    curveTo(6.293f, 2.25f, 4.502f, 4.041f, 4.502f, 6.25f)
                    verticalLineTo(21.75f)
                    horizontalLineTo(6.502f)
                    lineTo(12.0f, 17.85f)
                    close()
                    moveTo(6.024f, 20.25f)
                    lineTo(11.999f, 16.011f)
                    lineTo(17.977f, 20.25f)
                    horizontalLineTo(18.0f)
                    verticalLineTo(6.25f)
                    // Inner corners use radius 2.5, so the control offset is 6.25 - 4.869 = 1.381.
                    curveTo(18.0f, 4.869f, 16.88f, 3.75f, 15.5f, 3.75f)
                    horizontalLineTo(8.502f)
                    curveTo(7.121f, 3.75f, 6.002f, 4.869f, 6.002f, 6.25f)
                    verticalLineTo(20.25f)
                    horizontalLineTo(6.024f)
                    close()
                }.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
        }.build()
        return _bookmarkOutlineMdRegular!!
    }

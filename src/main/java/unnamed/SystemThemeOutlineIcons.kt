/*
 * Defines a 24 by 24 dp outline icon as an ImageVector extension property on IconGroup. The vector
 * is built on first access and cached in a file-level nullable variable. Its one black path uses
 * the even-odd fill rule: inner subpaths drawn inside an outer circle become holes, leaving a ring
 * on the left and vertical stripes on the right.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _systemThemeOutlineMdRegular: ImageVector? = null

public val IconGroup.SystemThemeOutlineMdRegular: ImageVector
    get() {
        // Once built, the cached vector is returned without running the builder again.
        if (_systemThemeOutlineMdRegular != null) {
            return _systemThemeOutlineMdRegular!!
        }
        _systemThemeOutlineMdRegular = Builder(
            name = "SystemThemeOutlineMdRegular", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            // The fill is solid black with no stroke, and EvenOdd makes every subpath below cut a
            // hole where it overlaps the outer circle.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f, pathFillType = EvenOdd
            ) {
                // The outer circle is four cubic curves through (22,12), (12,22), (2,12) and back
                // to (12,2), so its radius is 10 around the viewport center.
                moveTo(12.0f, 2.0f)
                curveTo(17.523f, 2.0f, 22.0f, 6.477f, 22.0f, 12.0f)
                curveTo(22.0f, 17.523f, 17.523f, 22.0f, 12.0f, 22.0f)
                curveTo(6.477f, 22.0f, 2.0f, 17.523f, 2.0f, 12.0f)
                curveTo(2.0f, 6.477f, 6.477f, 2.0f, 12.0f, 2.0f)
                close()
                // This is a left half-disc from x 3.5 to 11.25, closed by a vertical line, which
                // leaves a ring 1.5 units wide on the left.
                moveTo(11.25f, 3.532f)
                curveTo(6.907f, 3.912f, 3.5f, 7.558f, 3.5f, 12.0f)
                curveTo(3.5f, 16.442f, 6.907f, 20.088f, 11.25f, 20.468f)
                verticalLineTo(3.532f)
                close()
                // Bands at x 12.75 to 14.25 and 15.75 to 17.25 follow, 1.5 units wide with
                // 1.5-unit gaps, and their ends are curved to follow the inner circle.
                moveTo(12.75f, 20.468f)
                curveTo(13.264f, 20.423f, 13.766f, 20.332f, 14.25f, 20.199f)
                verticalLineTo(3.801f)
                curveTo(13.766f, 3.668f, 13.264f, 3.577f, 12.75f, 3.532f)
                verticalLineTo(20.468f)
                close()
                moveTo(15.75f, 19.63f)
                curveTo(16.284f, 19.367f, 16.787f, 19.05f, 17.25f, 18.685f)
                verticalLineTo(5.314f)
                curveTo(16.787f, 4.95f, 16.284f, 4.633f, 15.75f, 4.37f)
                verticalLineTo(19.63f)
                close()
                // The last cutout runs from x 18.75 to the inner circle's right edge at 20.5.
                moveTo(18.75f, 17.167f)
                curveTo(19.848f, 15.735f, 20.5f, 13.944f, 20.5f, 12.0f)
                curveTo(20.5f, 10.056f, 19.848f, 8.265f, 18.75f, 6.833f)
                verticalLineTo(17.167f)
                close()
            }
        }.build()
        return _systemThemeOutlineMdRegular!!
    }

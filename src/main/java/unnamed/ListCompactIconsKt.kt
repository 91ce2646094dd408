/*
 * Defines a 24dp vector icon as a lazily built ImageVector extension on IconGroup. The first read
 * builds the path and keeps it in a file-level nullable field, and later reads return that stored
 * instance. The drawing is a single black path filled with the non-zero rule. It has four closed
 * subpaths: a bracket along the bottom, a rounded row made of an outer and an inner contour, and a
 * bracket along the top.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IconGroup.ListCompactOutlineSmRegular: ImageVector
    get() {
        // After the first build this branch returns the stored vector, so the path data below runs
        // only once per process.
        if (_listCompactOutlineSmRegular != null) {
            return _listCompactOutlineSmRegular!!
        }
        // The viewport equals the default size, so one path unit maps to exactly 1dp and the
        // coordinates below can be read directly in dp.
        _listCompactOutlineSmRegular = Builder(name = "ListCompactOutlineSmRegular", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The path is drawn by fill only. Because stroke is null, the stroke width, cap, join
            // and miter values have no visible effect.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The bottom bracket is a 1.5-unit band whose upper edge sits at y 18.25, with
                // legs dropping to y 22 at x 4.25–5.75 and 18.25–19.75. Its corners are rounded
                // with radius 2.75 outside and 1.25 inside.
                moveTo(17.0f, 18.25f)
                curveTo(18.519f, 18.25f, 19.75f, 19.481f, 19.75f, 21.0f)
                verticalLineTo(22.0f)
                horizontalLineTo(18.25f)
                verticalLineTo(21.0f)
                curveTo(18.25f, 20.31f, 17.69f, 19.75f, 17.0f, 19.75f)
                horizontalLineTo(7.0f)
                curveTo(6.31f, 19.75f, 5.75f, 20.31f, 5.75f, 21.0f)
                verticalLineTo(22.0f)
                horizontalLineTo(4.25f)
                verticalLineTo(21.0f)
                curveTo(4.25f, 19.481f, 5.481f, 18.25f, 7.0f, 18.25f)
                horizontalLineTo(17.0f)
                close()
                // The row's outer contour is a rectangle from (4, 8.5) to (20, 15.5) with corner
                // radius 3. It is traced right, then down, then left, then up.
                moveTo(17.0f, 8.5f)
                curveTo(18.657f, 8.5f, 20.0f, 9.843f, 20.0f, 11.5f)
                verticalLineTo(12.5f)
                curveTo(20.0f, 14.157f, 18.657f, 15.5f, 17.0f, 15.5f)
                horizontalLineTo(7.0f)
                curveTo(5.343f, 15.5f, 4.0f, 14.157f, 4.0f, 12.5f)
                verticalLineTo(11.5f)
                curveTo(4.0f, 9.843f, 5.343f, 8.5f, 7.0f, 8.5f)
                horizontalLineTo(17.0f)
                close()
                // The inner contour runs from (5.5, 10) to (18.5, 14) with radius 1.5 and is
                // traced in the opposite direction. Under the non-zero rule the opposite winding
                // cancels the outer one, which leaves a 1.5-unit outline with a hollow centre.
                // Tracing it the same way as the outer contour would fill the row solid.
                moveTo(7.0f, 10.0f)
                curveTo(6.172f, 10.0f, 5.5f, 10.672f, 5.5f, 11.5f)
                verticalLineTo(12.5f)
                curveTo(5.5f, 13.328f, 6.172f, 14.0f, 7.0f, 14.0f)
                horizontalLineTo(17.0f)
                curveTo(17.828f, 14.0f, 18.5f, 13.328f, 18.5f, 12.5f)
                verticalLineTo(11.5f)
                curveTo(18.5f, 10.672f, 17.828f, 10.0f, 17.0f, 10.0f)
                horizontalLineTo(7.0f)
                close()
                // The top bracket mirrors the bottom one: its band spans y 4.25 to 5.75 and its
                // legs rise to y 2.
                moveTo(5.75f, 3.0f)
                curveTo(5.75f, 3.69f, 6.31f, 4.25f, 7.0f, 4.25f)
                horizontalLineTo(17.0f)
                curveTo(17.69f, 4.25f, 18.25f, 3.69f, 18.25f, 3.0f)
                verticalLineTo(2.0f)
                horizontalLineTo(19.75f)
                verticalLineTo(3.0f)
                curveTo(19.75f, 4.519f, 18.519f, 5.75f, 17.0f, 5.75f)
                horizontalLineTo(7.0f)
                curveTo(5.481f, 5.75f, 4.25f, 4.519f, 4.25f, 3.0f)
                verticalLineTo(2.0f)
                horizontalLineTo(5.75f)
                verticalLineTo(3.0f)
                close()
            }
        }
        .build()
        // Kotlin cannot smart-cast a mutable top-level var, so the !! is required even right after
        // the assignment.
        return _listCompactOutlineSmRegular!!
    }

/**
 * Holds the built icon. It is null until the getter first runs and is never reset afterwards.
 */
private var _listCompactOutlineSmRegular: ImageVector? = null

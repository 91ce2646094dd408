/*
 * Builds a 24dp magnifier-shaped vector icon as an extension property on IconGroup. The first
 * built ImageVector is stored in a file-level variable, and later reads return that same instance
 * instead of building again.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val IconGroup.SearchOutlineIcon: ImageVector
    get() {
        cachedSearchOutlineMd?.let {
            return it
        }

        return ImageVector.Builder(
            name = "SearchOutlineMd",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // The solid black fill only sets the shape's pixels; the caller's tint decides the
            // colour shown.
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // Outer outline: a circle of radius 8.5 centred at (10.5, 10.5), with a handle
                // running diagonally out to about (22, 22).
                moveTo(10.5f, 2f)
                curveTo(15.194f, 2f, 19f, 5.806f, 19f, 10.5f)
                curveTo(19f, 12.487f, 18.318f, 14.314f, 17.176f, 15.762f)
                lineTo(22.003f, 20.589f)
                lineTo(20.589f, 22.003f)
                lineTo(15.762f, 17.176f)
                curveTo(14.314f, 18.318f, 12.487f, 19f, 10.5f, 19f)
                curveTo(5.806f, 19f, 2f, 15.194f, 2f, 10.5f)
                curveTo(2f, 5.806f, 5.806f, 2f, 10.5f, 2f)
                close()
                // Inner circle of radius 6.5 at the same centre, drawn with the opposite winding.
                // Under NonZero fill this cuts a hole, so the lens renders as a ring rather than a
                // disc.
                moveTo(10.5f, 4f)
                curveTo(6.91f, 4f, 4f, 6.91f, 4f, 10.5f)
                curveTo(4f, 14.09f, 6.91f, 17f, 10.5f, 17f)
                curveTo(14.09f, 17f, 17f, 14.09f, 17f, 10.5f)
                curveTo(17f, 6.91f, 14.09f, 4f, 10.5f, 4f)
                close()
            }
        }.build().also {
            cachedSearchOutlineMd = it
        }
    }

/**
 * Top-level, so one cached icon is shared by every IconGroup receiver.
 */
private var cachedSearchOutlineMd: ImageVector? = null

/*
 * Builds a 24×24 sign-out outline icon as a Compose ImageVector the first time the property is
 * read, and caches it in a file-level variable.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The value stays null until the first read builds the icon.
 */
private var _signOutOutlineMd: ImageVector? = null

val IconGroup.SignOutOutlineMd: ImageVector
    get() {
        val cached = _signOutOutlineMd
        // Later reads return the cached vector without rebuilding it.
        if (cached != null) return cached

        // The viewport matches the 24dp default size, so one path unit equals one dp.
        return ImageVector.Builder(
            name = "SignOutOutlineMd",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // There is one black path with NonZero fill, holding two closed subpaths.
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
            ) {
                // The first subpath is a bracket open to the right, 2 units thick. It runs from
                // (14,2) left around rounded corners to (14,22), with its inner edge at x=5 and
                // its outer edge at x=3.
                moveTo(14f, 2f)
                verticalLineTo(4f)
                horizontalLineTo(9f)
                curveTo(8.041f, 4f, 7.421f, 4.001f, 6.947f, 4.033f)
                curveTo(6.491f, 4.064f, 6.318f, 4.118f, 6.234f, 4.152f)
                curveTo(5.745f, 4.355f, 5.355f, 4.745f, 5.152f, 5.234f)
                curveTo(5.118f, 5.318f, 5.064f, 5.491f, 5.033f, 5.947f)
                curveTo(5.001f, 6.421f, 5f, 7.041f, 5f, 8f)
                verticalLineTo(16f)
                curveTo(5f, 16.959f, 5.001f, 17.579f, 5.033f, 18.053f)
                curveTo(5.064f, 18.509f, 5.118f, 18.682f, 5.152f, 18.766f)
                curveTo(5.355f, 19.256f, 5.745f, 19.645f, 6.234f, 19.848f)
                curveTo(6.318f, 19.882f, 6.491f, 19.936f, 6.947f, 19.967f)
                curveTo(7.421f, 19.999f, 8.041f, 20f, 9f, 20f)
                horizontalLineTo(14f)
                verticalLineTo(22f)
                // This is the outer edge, which goes back along y=22 and up x=3 with larger corner
                // curves.
                horizontalLineTo(9f)
                curveTo(7.136f, 22f, 6.205f, 22f, 5.47f, 21.695f)
                curveTo(4.49f, 21.289f, 3.711f, 20.51f, 3.305f, 19.53f)
                curveTo(3f, 18.795f, 3f, 17.864f, 3f, 16f)
                verticalLineTo(8f)
                curveTo(3f, 6.136f, 3f, 5.205f, 3.305f, 4.47f)
                curveTo(3.711f, 3.49f, 4.49f, 2.711f, 5.47f, 2.305f)
                curveTo(6.205f, 2f, 7.136f, 2f, 9f, 2f)
                horizontalLineTo(14f)
                close()
                // The second subpath is an arrow pointing right with its tip at (22,12). Its shaft
                // runs from x=8.97 to 18.172 between y=11 and y=13, and its head's edges reach
                // back to about x=15.88.
                moveTo(22f, 12f)
                lineTo(17.293f, 16.707f)
                lineTo(15.879f, 15.293f)
                lineTo(18.172f, 13f)
                horizontalLineTo(8.97f)
                verticalLineTo(11f)
                horizontalLineTo(18.172f)
                lineTo(15.879f, 8.707f)
                lineTo(17.293f, 7.293f)
                lineTo(22f, 12f)
                close()
            }
        }.build().also { _signOutOutlineMd = it }
    }

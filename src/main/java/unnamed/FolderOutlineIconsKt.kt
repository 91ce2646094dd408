/*
 * Defines a 24 by 24 dp folder outline icon as a Compose ImageVector, which is built once and
 * cached in a file-private variable. Its single filled path first draws the outer rounded folder
 * shape, with a tab at the top left, and then an inner contour set 1.5 units inside it. The inner
 * contour winds the opposite way. Under the nonzero fill rule only the band between the two
 * contours is filled, which gives the outline.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IconGroup.folderOutlineMdRegular: ImageVector
    get() {
        // Later reads return the cached vector, so the path is built only on the first read.
        val current = _folderOutlineMdRegular
        if (current != null) {
            return current
        }
        _folderOutlineMdRegular =
            ImageVector.Builder(
                name = "FolderOutlineMdRegular",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f
            ).apply {
                // Black solid fill with no stroke; the stroke width, cap, join and miter have no
                // effect while stroke is null.
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(2.0f, 7.0f)
                    curveTo(2.0f, 4.791f, 3.791f, 3.0f, 6.0f, 3.0f)
                    // The top edge runs to x 9.811 and then drops diagonally 2 units to y 5,
                    // forming the folder tab.
                    horizontalLineTo(9.811f)
                    lineTo(11.811f, 5.0f)
                    horizontalLineTo(18.0f)
                    curveTo(20.209f, 5.0f, 22.0f, 6.791f, 22.0f, 9.0f)
                    verticalLineTo(16.0f)
                    curveTo(22.0f, 18.209f, 20.209f, 20.0f, 18.0f, 20.0f)
                    horizontalLineTo(6.0f)
                    curveTo(3.791f, 20.0f, 2.0f, 18.209f, 2.0f, 16.0f)
                    verticalLineTo(7.0f)
                    close()
                    // The inner contour starts here, 1.5 units inside the outer one (x 3.5 to
                    // 20.5, y 4.5 to 18.5).
                    moveTo(6.0f, 4.5f)
                    curveTo(4.619f, 4.5f, 3.5f, 5.619f, 3.5f, 7.0f)
                    verticalLineTo(16.0f)
                    curveTo(3.5f, 17.381f, 4.619f, 18.5f, 6.0f, 18.5f)
                    horizontalLineTo(18.0f)
                    curveTo(19.381f, 18.5f, 20.5f, 17.381f, 20.5f, 16.0f)
                    verticalLineTo(9.0f)
                    curveTo(20.5f, 7.619f, 19.381f, 6.5f, 18.0f, 6.5f)
                    // The inner tab edge runs parallel to the outer one, from 11.189 down to
                    // 9.189.
                    horizontalLineTo(11.189f)
                    lineTo(9.189f, 4.5f)
                    horizontalLineTo(6.0f)
                    close()
                }
            }.build()

        // Non-null here because it was assigned just above.
        return _folderOutlineMdRegular!!
    }

/**
 * Cache for the icon; null until the getter first runs.
 */
private var _folderOutlineMdRegular: ImageVector? = null

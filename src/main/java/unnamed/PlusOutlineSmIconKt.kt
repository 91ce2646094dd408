/*
 * Builds a 16 by 16 dp plus-shaped icon as an ImageVector on first access. It caches the result in
 * a file-level private variable, so later reads reuse the same instance.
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

val IconGroup.PlusOutlineSm: ImageVector
    get() {
        // Later reads return the cached vector instead of rebuilding the path.
        val value = _plusOutlineSm
            if (value != null) {
                return value
            }
        val imageVector = ImageVector.Builder(
            name = "PlusOutlineSm",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            // The path is filled solid black with non-zero winding. The stroke is null, so the
            // stroke width, cap, join and miter settings have no visible effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Traces the plus outline clockwise from the inner corner. Each arm is 1.5 units
                // thick (7.25 to 8.75) and runs from 1 to 15, leaving a 1-unit margin inside the
                // 16-unit viewport.
                moveTo(8.75f, 7.25f)
                horizontalLineTo(15.0f)
                verticalLineTo(8.75f)
                horizontalLineTo(8.75f)
                verticalLineTo(15.0f)
                horizontalLineTo(7.25f)
                verticalLineTo(8.75f)
                horizontalLineTo(1.0f)
                verticalLineTo(7.25f)
                horizontalLineTo(7.25f)
                verticalLineTo(1.0f)
                horizontalLineTo(8.75f)
                verticalLineTo(7.25f)
                close()
            }
        }.build()
        _plusOutlineSm = imageVector
        return imageVector
    }

private var _plusOutlineSm: ImageVector? = null

/*
 * Lazily builds a 16×16 dp filled left-chevron vector icon on first read and keeps it in a
 * file-private variable, so later reads return the same ImageVector.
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

private var IconBuilder: ImageVector? = null

val IconGroup.ChevronLeftOutlineSm: ImageVector
    get() {
        // After the first build, reads take this early return and reuse the stored vector instead
        // of rebuilding the path.
        if (IconBuilder != null) return IconBuilder!!

        val builder = ImageVector.Builder(
            name = "ChevronLeftOutlineSm",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // The outline runs from the inner point (6.186, 8.087) to the lower tip, left
                    // about 1.9 units, to the outer point at x 4.283, up to the top, right about
                    // 1.9 units, and back, giving a chevron stroke about 1.9 units thick.
                    moveTo(6.186f, 8.087f)
                    lineTo(11.716f, 15.087f)
                    horizontalLineTo(9.813f)
                    lineTo(4.283f, 8.087f)
                    lineTo(9.801f, 1.087f)
                    horizontalLineTo(11.703f)
                    lineTo(6.186f, 8.087f)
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
                strokeLineMiter = 4.0f
            )
        }.build()

        IconBuilder = builder
        return builder
    }

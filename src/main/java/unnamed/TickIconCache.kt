/*
 * Builds a 28×28 dp vector image on the first read of IconGroup.TickBacking. It stores the result
 * in a file-level variable, so every later read returns that same instance. The image is a single
 * closed path filled with a solid color at 0.3 alpha and no stroke.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp

/**
 * Shared by every IconGroup receiver, and null until the first read.
 */
private var cachedIcon: ImageVector? = null

val IconGroup.TickBacking: ImageVector
    get() {
        val currentTickIcon = cachedIcon
        if (currentTickIcon != null) return currentTickIcon

        // The viewport equals the default size, so one path unit maps to one dp.
        val newTickIcon = ImageVector.Builder(
            name = "TickBacking",
            defaultWidth = Dp(28f),
            defaultHeight = Dp(28f),
            viewportWidth = 28f,
            viewportHeight = 28f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // This is a closed outline of six distinct points. The last lineTo returns to
                    // the starting point before close.
                    moveTo(5.0851f, 14.5019f)
                    lineTo(11.9995f, 21.418f)
                    lineTo(22.9149f, 10.4987f)
                    lineTo(19.9981f, 7.5818f)
                    lineTo(12.0019f, 15.6412f)
                    lineTo(8.0f, 11.5793f)
                    lineTo(5.0851f, 14.5019f)
                    close()
                }.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFFB5B7C0)),
                fillAlpha = 0.3f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            )
        }.build()
        // Stored before returning, so later reads skip the build above.
        cachedIcon = newTickIcon
        return newTickIcon
    }

/*
 * Builds a 12 by 12 dp minus-sign vector once and reuses it. The path is a filled rectangle from x
 * 1 to 11 and y 5.25 to 6.75 in the 12-unit viewport, a 10 by 1.5 bar centred vertically. Later
 * reads of the property return the stored instance instead of rebuilding the path.
 */
package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

/**
 * Set on the first read of MinusOutlineXs and returned on every read after that.
 */
private var cached: ImageVector? = null

public val IconGroup.MinusOutlineXs: ImageVector
    get() {
        val icon = cached
        if (icon != null) return icon

        val builder = ImageVector.Builder(
            name = "MinusOutlineXs",
            defaultWidth = Dp(12.0F),
            defaultHeight = Dp(12.0F),
            viewportWidth = 12.0F,
            viewportHeight = 12.0F
        )
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(11.0f, 6.75f)
        pathBuilder.horizontalLineTo(1.0f)
        pathBuilder.verticalLineTo(5.25f)
        pathBuilder.horizontalLineTo(11.0f)
        pathBuilder.verticalLineTo(6.75f)
        pathBuilder.close()
        builder.addPath(
            pathData = pathBuilder.nodes,
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(ColorFactory.fromArgb(0xFF000000L)),
            fillAlpha = 1.0F,
            stroke = null,
            strokeAlpha = 1.0F,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0F
        )
        cached = builder.build()

        return cached!!
    }

package unnamed

import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

/**
 * Holds the built vector so the path is built on first access only and reused afterwards.
 */
private var _MoonOutlineMdRegular: ImageVector? = null

public val IconGroup.MoonOutlineMdRegular: ImageVector
    get() {
        if (_MoonOutlineMdRegular != null) {
            return _MoonOutlineMdRegular!!
        }
        // The viewport matches the 24dp default size, so one path unit draws as one dp.
        _MoonOutlineMdRegular = Builder(name = "MoonOutlineMdRegular", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                    1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(11.626f, 3.544f)
                curveTo(9.92f, 5.98f, 9.483f, 9.358f, 10.946f, 12.383f)
                curveTo(12.509f, 15.616f, 16.032f, 17.221f, 19.369f, 16.882f)
                curveTo(17.825f, 19.063f, 15.324f, 20.5f, 12.498f, 20.5f)
                curveTo(7.804f, 20.5f, 3.998f, 16.694f, 3.998f, 12.0f)
                curveTo(3.998f, 7.6f, 7.341f, 3.981f, 11.626f, 3.544f)
                close()
                // The second contour is drawn after the first, closed contour and is filled with
                // the same NonZero rule.
                moveTo(21.502f, 16.193f)
                curveTo(19.9f, 19.58f, 16.493f, 22.0f, 12.498f, 22.0f)
                curveTo(6.975f, 22.0f, 2.498f, 17.523f, 2.498f, 12.0f)
                curveTo(2.498f, 6.477f, 6.975f, 2.0f, 12.498f, 2.0f)
                lineTo(13.404f, 2.0f)
                lineTo(13.833f, 3.292f)
                curveTo(11.667f, 5.258f, 10.831f, 8.699f, 12.296f, 11.73f)
                curveTo(13.762f, 14.761f, 17.455f, 16.091f, 20.588f, 15.109f)
                lineTo(21.502f, 16.193f)
                close()
            }
        }
        .build()
        // Not null here because the builder result was assigned just above.
        return _MoonOutlineMdRegular!!
    }

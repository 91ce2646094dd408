/*
 * Defines a 24 by 24 dp Compose vector icon: a smartphone outline with a zigzag vibration mark on
 * each side and a short bar near the top. It is built once from a single black path on first
 * access and cached in a file-private variable. The outline is a filled shape with a hole cut out
 * by winding. The zigzags and the bar are separate filled subpaths.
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

@Suppress("UnusedReceiverParameter")
val IconGroup.SmartphoneVibrationOutlineMdRegular: ImageVector
    get() {
        // Every access after the first returns the cached vector without rebuilding it.
        if (_smartphoneVibrationOutlineMdRegular != null) {
            return _smartphoneVibrationOutlineMdRegular!!
        }
        // The viewport of 24 units maps one to one onto the 24 dp default size, so path
        // coordinates are in dp.
        _smartphoneVibrationOutlineMdRegular = Builder(name = "SmartphoneVibrationOutlineMdRegular", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Solid black fill with no stroke, so the stroke width, cap, join and miter settings
            // have no visible effect.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Outer body spans x 6 to 18 and y 2 to 22, with corners of radius 3. It runs
                // clockwise on screen: right, down, left, up.
                moveTo(15.0f, 2.0f)
                curveTo(16.657f, 2.0f, 18.0f, 3.343f, 18.0f, 5.0f)
                verticalLineTo(19.0f)
                curveTo(18.0f, 20.657f, 16.657f, 22.0f, 15.0f, 22.0f)
                horizontalLineTo(9.0f)
                curveTo(7.343f, 22.0f, 6.0f, 20.657f, 6.0f, 19.0f)
                verticalLineTo(5.0f)
                curveTo(6.0f, 3.343f, 7.343f, 2.0f, 9.0f, 2.0f)
                horizontalLineTo(15.0f)
                close()
                // Inner edge is inset by 1.5 with corners of radius 1.5 and runs the opposite way.
                // Under NonZero filling its area cancels to zero, leaving a 1.5-wide frame.
                moveTo(9.0f, 3.5f)
                curveTo(8.172f, 3.5f, 7.5f, 4.172f, 7.5f, 5.0f)
                verticalLineTo(19.0f)
                curveTo(7.5f, 19.828f, 8.172f, 20.5f, 9.0f, 20.5f)
                horizontalLineTo(15.0f)
                curveTo(15.828f, 20.5f, 16.5f, 19.828f, 16.5f, 19.0f)
                verticalLineTo(5.0f)
                curveTo(16.5f, 4.172f, 15.828f, 3.5f, 15.0f, 3.5f)
                horizontalLineTo(9.0f)
                close()
                // Left vibration mark is a closed zigzag band between x 2.17 and 4.83, spanning y
                // 7.468 to 16.532.
                moveTo(4.678f, 9.573f)
                lineTo(4.83f, 9.895f)
                lineTo(4.678f, 10.217f)
                lineTo(3.83f, 12.0f)
                lineTo(4.678f, 13.783f)
                lineTo(4.83f, 14.106f)
                lineTo(4.678f, 14.427f)
                lineTo(3.678f, 16.532f)
                lineTo(2.323f, 15.889f)
                lineTo(3.17f, 14.106f)
                lineTo(2.323f, 12.322f)
                lineTo(2.17f, 12.0f)
                lineTo(2.323f, 11.678f)
                lineTo(3.17f, 9.895f)
                lineTo(2.323f, 8.111f)
                lineTo(3.678f, 7.468f)
                lineTo(4.678f, 9.573f)
                close()
                // Right mark mirrors the left one about x = 12, for example 2.17 becomes 21.83 and
                // 4.83 becomes 19.17.
                moveTo(21.678f, 8.111f)
                lineTo(20.83f, 9.895f)
                lineTo(21.678f, 11.678f)
                lineTo(21.83f, 12.0f)
                lineTo(21.678f, 12.322f)
                lineTo(20.83f, 14.106f)
                lineTo(21.678f, 15.889f)
                lineTo(20.323f, 16.532f)
                lineTo(19.323f, 14.427f)
                lineTo(19.17f, 14.106f)
                lineTo(19.323f, 13.783f)
                lineTo(20.17f, 12.0f)
                lineTo(19.323f, 10.217f)
                lineTo(19.17f, 9.895f)
                lineTo(19.323f, 9.573f)
                lineTo(20.323f, 7.468f)
                lineTo(21.678f, 8.111f)
                close()
                // A 4 by 1.5 bar centred at x = 12 inside the hole. It winds the same way as the
                // outer body, so it is filled.
                moveTo(14.0f, 4.935f)
                verticalLineTo(6.435f)
                horizontalLineTo(10.0f)
                verticalLineTo(4.935f)
                horizontalLineTo(14.0f)
                close()
            }
        }
        .build()
        return _smartphoneVibrationOutlineMdRegular!!
    }

/**
 * Cache for the icon, null until the getter first builds it.
 */
private var _smartphoneVibrationOutlineMdRegular: ImageVector? = null

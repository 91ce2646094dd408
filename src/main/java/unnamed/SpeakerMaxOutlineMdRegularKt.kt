/*
 * Provides a 24 by 24 dp vector icon as an extension property on IconGroup. It is built into a
 * file-level cache on the first read and returned from that cache afterwards. The image is three
 * black filled paths: an outlined body drawn with even-odd filling, and two curved bands to its
 * right.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built icon and stays null until the getter first runs.
 */
private var _SpeakerMaxOutlineMdRegular: ImageVector? = null

public val IconGroup.SpeakerMaxOutlineMdRegular: ImageVector
    get() {
        // Once the icon is built, every later read returns the same ImageVector instance without
        // rebuilding it.
        if (_SpeakerMaxOutlineMdRegular != null) {
            return _SpeakerMaxOutlineMdRegular!!
        }
        // The viewport matches the default size, so one path unit is one dp; for example, point
        // (12.5, 2) lands 12.5 dp right and 2 dp down.
        _SpeakerMaxOutlineMdRegular = Builder(name = "SpeakerMaxOutlineMdRegular",
                defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth =
                24.0f, viewportHeight = 24.0f).apply {
            // EvenOdd fill makes the second closed subpath, which lies inside the first, cut a
            // hole, so the shape renders as an outline rather than a solid block.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.EvenOdd) {
                moveTo(12.5f, 2.0f)
                horizontalLineTo(11.0f)
                lineTo(7.0f, 7.0f)
                horizontalLineTo(2.5f)
                curveTo(1.672f, 7.0f, 1.0f, 9.239f, 1.0f, 12.0f)
                curveTo(1.0f, 14.761f, 1.672f, 17.0f, 2.5f, 17.0f)
                horizontalLineTo(7.0f)
                lineTo(11.0f, 22.0f)
                horizontalLineTo(12.5f)
                curveTo(13.881f, 22.0f, 15.0f, 17.523f, 15.0f, 12.0f)
                curveTo(15.0f, 6.477f, 13.881f, 2.0f, 12.5f, 2.0f)
                close()
                // The inner contour runs about 1.5 units inside the outer one; for example, the
                // outer left edge is at x 1 and the inner one at x 2.5.
                moveTo(3.016f, 8.5f)
                horizontalLineTo(7.721f)
                lineTo(11.721f, 3.5f)
                horizontalLineTo(12.152f)
                curveTo(12.161f, 3.515f, 12.171f, 3.531f, 12.182f, 3.549f)
                curveTo(12.376f, 3.877f, 12.602f, 4.451f, 12.813f, 5.293f)
                curveTo(13.227f, 6.952f, 13.5f, 9.324f, 13.5f, 12.0f)
                curveTo(13.5f, 14.676f, 13.227f, 17.048f, 12.813f, 18.707f)
                curveTo(12.602f, 19.549f, 12.376f, 20.123f, 12.182f, 20.451f)
                curveTo(12.171f, 20.469f, 12.161f, 20.485f, 12.152f, 20.5f)
                horizontalLineTo(11.721f)
                lineTo(7.721f, 15.5f)
                horizontalLineTo(3.016f)
                curveTo(2.974f, 15.4f, 2.926f, 15.27f, 2.876f, 15.104f)
                curveTo(2.657f, 14.375f, 2.5f, 13.277f, 2.5f, 12.0f)
                curveTo(2.5f, 10.723f, 2.657f, 9.625f, 2.876f, 8.895f)
                curveTo(2.926f, 8.73f, 2.974f, 8.6f, 3.016f, 8.5f)
                close()
            }
            // Outer band: a closed strip between x 19.695 and 23, centered vertically on y 12.001,
            // with its ends joined by straight segments.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(21.5f, 12.001f)
                curveTo(21.5f, 14.083f, 20.83f, 16.008f, 19.695f, 17.573f)
                lineTo(20.91f, 18.453f)
                curveTo(22.225f, 16.64f, 23.0f, 14.411f, 23.0f, 12.001f)
                curveTo(23.0f, 9.591f, 22.225f, 7.361f, 20.91f, 5.549f)
                lineTo(19.695f, 6.429f)
                curveTo(20.83f, 7.994f, 21.5f, 9.919f, 21.5f, 12.001f)
                close()
            }
            // Inner band, nested inside the previous one between x 16.455 and 19 over roughly y
            // 7.9 to 16.1. NonZero fill is enough for these single-contour shapes.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(19.0f, 12.001f)
                curveTo(19.0f, 10.467f, 18.507f, 9.048f, 17.67f, 7.895f)
                lineTo(16.455f, 8.775f)
                curveTo(17.112f, 9.681f, 17.5f, 10.796f, 17.5f, 12.001f)
                curveTo(17.5f, 13.206f, 17.112f, 14.321f, 16.455f, 15.227f)
                lineTo(17.67f, 16.107f)
                curveTo(18.507f, 14.953f, 19.0f, 13.535f, 19.0f, 12.001f)
                close()
            }
        }
        .build()
        // The non-null assertion holds because the value was assigned just above.
        return _SpeakerMaxOutlineMdRegular!!
    }

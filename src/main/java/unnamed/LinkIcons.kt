/*
 * Builds a 24 by 24 dp link icon as an ImageVector on first read and keeps it in a file-private
 * field, so later reads return the same instance. The extension receiver only scopes the property
 * and is never read. The icon is one filled path made of two outlined chain links.
 */
package unnamed

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IconGroup.LinkOutlineMdRegular: ImageVector
    get() {
        // Cache hit: the vector was already built by an earlier read.
        if (_linkOutlineMdRegular != null) {
            return _linkOutlineMdRegular!!
        }
        _linkOutlineMdRegular = ImageVector.Builder(name = "LinkOutlineMdRegular", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight =
                24.0f).apply {
            // Solid opaque black fill, no stroke, non-zero winding. Each subpath is a closed
            // outline of a link band, so it fills as a ring.
            path(fill = SolidColor(ColorFactory.fromArgb(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                    4.0f, pathFillType = PathFillType.NonZero) {
                // First subpath: the lower-left link, traced along its outer edge and then back
                // along its inner edge.
                moveTo(14.098f, 9.782f)
                curveTo(15.965f, 11.649f, 15.965f, 14.676f, 14.098f, 16.543f)
                lineTo(10.902f, 19.739f)
                curveTo(9.068f, 21.573f, 6.095f, 21.573f, 4.26f, 19.739f)
                curveTo(2.426f, 17.905f, 2.426f, 14.932f, 4.26f, 13.098f)
                // These short diagonal steps cut across the band at the link's open end. From
                // (5.971, 11.386) to (7.032, 12.446) is about 1.5 units, which is the band's
                // thickness.
                lineTo(5.971f, 11.386f)
                lineTo(7.032f, 12.446f)
                lineTo(5.321f, 14.158f)
                curveTo(4.073f, 15.407f, 4.073f, 17.431f, 5.321f, 18.679f)
                curveTo(6.569f, 19.927f, 8.593f, 19.927f, 9.841f, 18.679f)
                lineTo(13.038f, 15.483f)
                curveTo(14.319f, 14.201f, 14.319f, 12.124f, 13.038f, 10.843f)
                lineTo(12.632f, 10.438f)
                lineTo(13.693f, 9.377f)
                lineTo(14.098f, 9.782f)
                close()
                // Second subpath: the upper-right link, the first rotated 180 degrees about (12,
                // 12). For example, (14.098, 9.782) maps to (9.902, 14.218), which appears here as
                // (9.901, 14.218).
                moveTo(13.097f, 4.261f)
                curveTo(14.931f, 2.427f, 17.905f, 2.427f, 19.739f, 4.261f)
                curveTo(21.573f, 6.095f, 21.573f, 9.068f, 19.739f, 10.902f)
                lineTo(18.028f, 12.613f)
                lineTo(16.967f, 11.553f)
                lineTo(18.678f, 9.842f)
                curveTo(19.927f, 8.594f, 19.927f, 6.57f, 18.678f, 5.321f)
                curveTo(17.43f, 4.073f, 15.406f, 4.073f, 14.158f, 5.321f)
                lineTo(10.962f, 8.518f)
                curveTo(9.681f, 9.799f, 9.681f, 11.875f, 10.962f, 13.156f)
                lineTo(11.367f, 13.563f)
                lineTo(10.306f, 14.623f)
                lineTo(9.901f, 14.218f)
                curveTo(8.034f, 12.351f, 8.034f, 9.324f, 9.901f, 7.457f)
                lineTo(13.097f, 4.261f)
                close()
            }
        }
            .build()
        return _linkOutlineMdRegular!!
    }

/**
 * Null until the first read of the icon property.
 */
private var _linkOutlineMdRegular: ImageVector? = null

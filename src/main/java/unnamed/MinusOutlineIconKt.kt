/*
 * Builds a small minus-sign vector icon on first access and caches it in a file-private field.
 * Later reads return the same ImageVector. The icon has an 8×8 dp size and an 8×8 viewport. It is
 * one black, non-zero-filled rectangle from x 1 to 7 and y 3.25 to 4.75. That gives a horizontal
 * bar 6 units wide and 1.5 units tall, centred vertically.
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

internal val IconGroup.minusOutlineXxs: ImageVector
    get() {
        // Returns the cached vector, so the builder runs only while the field is null.
        if (_minusOutlineXxs != null) {
            return _minusOutlineXxs!!
        }
        _minusOutlineXxs = ImageVector.Builder(
            name = "MinusOutlineXxs",
            defaultWidth = 8.0.dp,
            defaultHeight = 8.0.dp,
            viewportWidth = 8.0f,
            viewportHeight = 8.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The path traces the bar's corners: right-bottom, left-bottom, left-top,
                // right-top, and back down to the start.
                moveTo(7.0f, 4.75f)
                horizontalLineTo(1.0f)
                verticalLineTo(3.25f)
                horizontalLineTo(7.0f)
                verticalLineTo(4.75f)
                close()
            }
        }.build()
        return _minusOutlineXxs!!
    }

/**
 * Backing cache for the getter above; it starts null and is set on the first read.
 */
private var _minusOutlineXxs: ImageVector? = null

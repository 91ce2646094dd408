/*
 * Lazily builds a 16 by 16 dp right-pointing chevron icon, filled solid black, and exposes it as
 * an extension property on IconGroup. The first read builds the ImageVector and stores it in a
 * file-level field, and later reads return that same instance.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of ChevronOffsetRightOutlineSm; after that it holds the built icon for
 * the life of the process.
 */
private var _chevronOffsetRightOutlineSm: ImageVector? = null

val IconGroup.ChevronOffsetRightOutlineSm: ImageVector
    get() {
        if (_chevronOffsetRightOutlineSm != null) {
            return _chevronOffsetRightOutlineSm!!
        }
        _chevronOffsetRightOutlineSm =
            ImageVector.Builder(
                name = "ChevronOffsetRightOutlineSm",
                defaultWidth = 16.dp,
                defaultHeight = 16.dp,
                viewportWidth = 16f,
                viewportHeight = 16f
            ).apply {
                // A single filled path with stroke set to null, so the stroke width, cap, join and
                // miter settings have no visible effect.
                path(
                    name = "",
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Outline in viewport units: the outer edge runs from the top at x 8.954 to
                    // the tip at 14.165, 7.947 and on to the bottom. The inner edge then returns
                    // about 1.87 units further left (8.874 to 7, and 14.165 to 12.29), which gives
                    // the chevron its thickness.
                    moveTo(8.954f, 1f)
                    lineTo(14.165f, 7.947f)
                    lineTo(8.874f, 15.001f)
                    horizontalLineTo(7f)
                    lineTo(12.29f, 7.947f)
                    lineTo(7.08f, 1f)
                    horizontalLineTo(8.954f)
                    close()
                }
            }.build()

        return _chevronOffsetRightOutlineSm!!
    }

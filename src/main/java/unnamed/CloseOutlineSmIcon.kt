/*
 * Builds a 16 by 16 dp X-shaped close icon as a read-only extension on IconGroup. The vector is
 * built on the first read and stored in a file-private nullable field. Every later read returns
 * that same cached ImageVector instead of rebuilding the path.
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

internal val IconGroup.CloseOutlineSm: ImageVector
    get() {
        // A non-null cache means the vector was already built, so the builder below runs only on
        // the first read.
        if (_closeOutlineSm != null) {
            return _closeOutlineSm!!
        }
        _closeOutlineSm = Builder(
            name = "CloseOutlineSm", defaultWidth = 16.0.dp, defaultHeight =
                    16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f
        ).apply {
            // The icon is one black fill with no stroke, so the stroke width, cap, join and miter
            // arguments have no visible effect.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Twelve vertices outline two crossing diagonal bars centred near (8, 8). Each
                // corner step moves 1.06 units on both axes, for example from (14.029, 3.03) to
                // (12.969, 1.97), which makes each bar about 1.5 units thick.
                moveTo(14.029f, 3.03f)
                lineTo(9.06f, 8.0f)
                lineTo(14.029f, 12.97f)
                lineTo(12.969f, 14.03f)
                lineTo(7.999f, 9.061f)
                lineTo(3.029f, 14.03f)
                lineTo(1.969f, 12.97f)
                lineTo(6.938f, 8.0f)
                lineTo(1.969f, 3.03f)
                lineTo(3.029f, 1.97f)
                lineTo(7.999f, 6.939f)
                lineTo(12.969f, 1.97f)
                lineTo(14.029f, 3.03f)
                close()
            }
        }.build()
        return _closeOutlineSm!!
    }

/**
 * The field stays null until CloseOutlineSm is first read.
 */
private var _closeOutlineSm: ImageVector? = null

package unnamed


import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
/**
 * Built on first access and reused; not synchronized, so concurrent first reads may each build
 * one.
 */
private var cachedPlusOutlineMd: ImageVector? = null

public val IconGroup.PlusOutlineMd: ImageVector
    get() {
        val current = cachedPlusOutlineMd
        if (current != null) return current
        return ImageVector.Builder(
            name = "PlusOutlineMd",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // One closed outline of a plus sign: arms 2 units thick (11 to 13) spanning 3 to
                // 21 in the 24-unit viewport.
                moveTo(13.0f, 3.0f)
                verticalLineTo(11.0f)
                horizontalLineTo(21.0f)
                verticalLineTo(13.0f)
                horizontalLineTo(13.0f)
                verticalLineTo(21.0f)
                horizontalLineTo(11.0f)
                verticalLineTo(13.0f)
                horizontalLineTo(3.0f)
                verticalLineTo(11.0f)
                horizontalLineTo(11.0f)
                verticalLineTo(3.0f)
                horizontalLineTo(13.0f)
                close()
            }
        }.build().also { cachedPlusOutlineMd = it }
    }
